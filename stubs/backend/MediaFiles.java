package backend;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Part of the backend stand-in (see BackendServer): the media files it serves, made in code.
 * A WAV tone for a song, a solid-colour PNG for a picture, and a solid-colour MP4 clip
 * (H.264 of uncompressed I_PCM macroblocks) for a video.
 */
public class MediaFiles {

    /** 16-bit mono PCM at 8 kHz: a sine tone of the given frequency. */
    public static byte[] wav(int seconds, double frequency) {
        int rate = 8000, samples = rate * seconds;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put(ascii("RIFF")).putInt(36 + samples * 2).put(ascii("WAVEfmt ")).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                .putShort((short) 2).putShort((short) 16).put(ascii("data")).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            b.putShort((short) (Math.sin(2 * Math.PI * frequency * i / rate) * 8000));
        }
        return b.array();
    }

    public static byte[] png(int width, int height, int rgb) {
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int y = 0, i = 0; y < height; y++) {
            raw[i++] = 0;
            for (int x = 0; x < width; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) idat.write(buffer, 0, deflater.deflate(buffer));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(ascii(type));
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(12 + data.length).putInt(data.length).put(ascii(type)).put(data).putInt((int) crc.getValue()).array());
    }

    /** An MP4 of one frame a second; width and height are multiples of 16. */
    public static byte[] mp4(int width, int height, int seconds, int rgb) {
        int r = rgb >> 16 & 0xff, g = rgb >> 8 & 0xff, bl = rgb & 0xff;
        int luma = (int) (16 + (65.481 * r + 128.553 * g + 24.966 * bl) / 255);
        int cb = (int) (128 + (-37.797 * r - 74.203 * g + 112.0 * bl) / 255);
        int cr = (int) (128 + (112.0 * r - 93.786 * g - 18.214 * bl) / 255);
        Bits sps = new Bits();
        sps.u(8, 66).u(8, 0).u(8, 30).ue(0).ue(0).ue(2).ue(1).u(1, 0)
                .ue(width / 16 - 1).ue(height / 16 - 1).u(1, 1).u(1, 1).u(1, 0).u(1, 0).trailing();
        Bits pps = new Bits();
        pps.ue(0).ue(0).u(1, 0).u(1, 0).ue(0).ue(0).ue(0).u(1, 0).u(2, 0).se(0).se(0).se(0).u(1, 0).u(1, 0).u(1, 0).trailing();
        byte[] spsNal = nal(7, sps.bytes()), ppsNal = nal(8, pps.bytes());
        ByteArrayOutputStream samples = new ByteArrayOutputStream();
        int[] sizes = new int[seconds];
        for (int frame = 0; frame < seconds; frame++) {
            Bits slice = new Bits();
            slice.ue(0).ue(7).ue(0).u(4, 0).ue(frame).u(1, 0).u(1, 0).se(0);
            for (int mb = 0; mb < width * height / 256; mb++) {
                slice.ue(25).align();
                for (int i = 0; i < 256; i++) slice.u(8, luma);
                for (int i = 0; i < 64; i++) slice.u(8, cb);
                for (int i = 0; i < 64; i++) slice.u(8, cr);
            }
            byte[] idr = nal(5, slice.trailing().bytes());
            sizes[frame] = 4 + idr.length;
            samples.writeBytes(ByteBuffer.allocate(4).putInt(idr.length).array());
            samples.writeBytes(idr);
        }
        byte[] ftyp = box("ftyp", ascii("isom"), ints(0x200), ascii("isomiso2avc1mp41"));
        byte[] moov = moov(width, height, seconds, spsNal, ppsNal, sizes, 0);
        moov = moov(width, height, seconds, spsNal, ppsNal, sizes, ftyp.length + moov.length + 8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(ftyp);
        out.writeBytes(moov);
        out.writeBytes(box("mdat", samples.toByteArray()));
        return out.toByteArray();
    }

    private static byte[] moov(int width, int height, int seconds, byte[] sps, byte[] pps, int[] sizes, int offset) {
        int duration = seconds * 1000;
        int[] matrix = {0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000};
        byte[] mvhd = ByteBuffer.allocate(100).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(duration)
                .putInt(0x10000).putShort((short) 0x100).put(new byte[10]).put(ints(matrix)).put(new byte[24]).putInt(2).array();
        byte[] tkhd = ByteBuffer.allocate(84).putInt(3).putInt(0).putInt(0).putInt(1).putInt(0).putInt(duration)
                .put(new byte[16]).put(ints(matrix)).putInt(width << 16).putInt(height << 16).array();
        byte[] mdhd = ByteBuffer.allocate(24).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(duration)
                .putShort((short) 0x55c4).putShort((short) 0).array();
        byte[] hdlr = ByteBuffer.allocate(30).putInt(0).putInt(0).put(ascii("vide")).put(new byte[12]).put(ascii("Video")).put((byte) 0).array();
        byte[] avcC = ByteBuffer.allocate(11 + sps.length + pps.length).put(new byte[]{1, 66, 0, 30, (byte) 0xff, (byte) 0xe1})
                .putShort((short) sps.length).put(sps).put((byte) 1).putShort((short) pps.length).put(pps).array();
        byte[] avc1 = ByteBuffer.allocate(78).put(new byte[6]).putShort((short) 1).put(new byte[16])
                .putShort((short) width).putShort((short) height).putInt(0x480000).putInt(0x480000).putInt(0)
                .putShort((short) 1).put(new byte[32]).putShort((short) 0x18).putShort((short) -1).array();
        ByteBuffer stsz = ByteBuffer.allocate(12 + 4 * sizes.length).putInt(0).putInt(0).putInt(sizes.length);
        for (int size : sizes) stsz.putInt(size);
        byte[] stbl = box("stbl",
                box("stsd", ints(0, 1), box("avc1", avc1, box("avcC", avcC))),
                box("stts", ints(0, 1, sizes.length, 1000)),
                box("stsc", ints(0, 1, 1, sizes.length, 1)),
                box("stsz", stsz.array()),
                box("stco", ints(0, 1, offset)));
        byte[] minf = box("minf", box("vmhd", ints(1, 0, 0)), box("dinf", box("dref", ints(0, 1), box("url ", ints(1)))), stbl);
        return box("moov", box("mvhd", mvhd), box("trak", box("tkhd", tkhd), box("mdia", box("mdhd", mdhd), box("hdlr", hdlr), minf)));
    }

    /** A NAL unit of nal_ref_idc 3, with emulation prevention bytes. */
    private static byte[] nal(int type, byte[] rbsp) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x60 | type);
        int zeros = 0;
        for (byte b : rbsp) {
            if (zeros == 2 && (b & 0xff) <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(b);
            zeros = b == 0 ? zeros + 1 : 0;
        }
        return out.toByteArray();
    }

    private static byte[] box(String type, byte[]... parts) {
        int size = 8;
        for (byte[] part : parts) size += part.length;
        ByteBuffer b = ByteBuffer.allocate(size).putInt(size).put(ascii(type));
        for (byte[] part : parts) b.put(part);
        return b.array();
    }

    private static byte[] ints(int... values) {
        ByteBuffer b = ByteBuffer.allocate(4 * values.length);
        for (int value : values) b.putInt(value);
        return b.array();
    }

    private static byte[] ascii(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }

    /** Writes an H.264 bit string. */
    private static class Bits {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int current, count;

        Bits u(int bits, int value) {
            for (int i = bits - 1; i >= 0; i--) {
                current = current << 1 | (value >> i & 1);
                if (++count == 8) {
                    out.write(current);
                    current = count = 0;
                }
            }
            return this;
        }

        Bits ue(int value) {
            int length = 32 - Integer.numberOfLeadingZeros(value + 1);
            return u(length - 1, 0).u(length, value + 1);
        }

        Bits se(int value) {
            return ue(value <= 0 ? -2 * value : 2 * value - 1);
        }

        Bits align() {
            while (count != 0) u(1, 0);
            return this;
        }

        Bits trailing() {
            return u(1, 1).align();
        }

        byte[] bytes() {
            return out.toByteArray();
        }
    }
}
