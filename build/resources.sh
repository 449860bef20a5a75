#!/bin/bash
# Puts the classes of every unpacked AAR on the class path, builds R (the app's and each library's)
# and the resource APK with aapt, and tells Robolectric where they are.
set -e
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/generated-sources/r $T/classes/com/android/tools src/main/assets
res=() pkgs=()
mkdir -p $T/aars
for f in $T/aar-files/*.aar; do
  d=$T/aars/$(basename $f .aar)
  if [ ! -d $d ]; then
    unzip -qo $f -d $d
    # aapt (v1) knows <item type="id"> but not the newer <id> tag
    [ -d $d/res ] && find $d/res -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    # android:lStar (API 31) is not in the API 29 framework; a local attr keeps the field name
    # R.styleable.ColorStateListItem_android_lStar that androidx.core reads
    [ -d $d/res ] && find $d/res -name '*.xml' -path '*values*' -exec sed -i 's/<attr name="android:lStar"\/>/<attr name="android_lStar" format="float"\/>/' {} +
  fi
done
for d in $T/aars/*/; do
  for j in $d/classes.jar $d/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $T/classes
  done
  [ -d $d/res ] && res+=(-S $d/res)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  # com.bumptech.glide.R would clash with src/main/java/com/bumptech/glide/R$string.java
  [ -s $d/R.txt ] && [ "$p" != com.bumptech.glide ] && pkgs+=($p)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages $(IFS=:; echo "${pkgs[*]}")
# Glide reads one id from its own R; a whole com.bumptech.glide.R would clash with
# src/main/java/com/bumptech/glide/R$string.java, so its R holds just that id.
mkdir -p $T/generated-sources/r/com/bumptech/glide
id=$(sed -n 's/.*int glide_custom_view_target_tag=\(0x[0-9a-f]*\);/\1/p' $T/generated-sources/r/com/music/ring/R.java)
printf 'package com.bumptech.glide;\n\npublic final class R {\n  public static final class id {\n    public static final int glide_custom_view_target_tag=%s;\n  }\n}\n' $id > $T/generated-sources/r/com/bumptech/glide/R.java
# android-all holds Android's hidden methods too; Context.getUserId() (hidden, an int) would clash with the app's
# static MyApplication.getUserId(). javac sees copies with that one method renamed; the pom deletes them after
# compiling, so tests and the app run on the real classes.
ALL=$(ls $T/android-all/android-all-*.jar)
mkdir -p $T/classes/android/content
for c in Context ContextWrapper; do
  unzip -p $ALL android/content/$c.class | python3 -c 'import sys; sys.stdout.buffer.write(sys.stdin.buffer.read().replace(b"\x00\x09getUserId", b"\x00\x09hiddenUid"))' > $T/classes/android/content/$c.class
done
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.music.ring
PROPS
