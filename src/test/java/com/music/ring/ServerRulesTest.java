/*
 * Calls the test backend directly through ServerApi, with no screen involved. The tests cover
 * login identity and tokens, paging and category filters, per-user likes, keyword search, ring
 * lists and member orders. Each test signs in first through signIn, which saves the token and
 * clears Net so that later calls carry it. answer turns each callback into a return value: the
 * data, or "error" followed by the code.
 */
package com.music.ring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.music.ring.bean.LoginNewBean;
import com.music.ring.bean.MusicBean;
import com.music.ring.bean.MusicListBean;
import com.music.ring.bean.OrderInofBean;
import com.music.ring.bean.RingListDetails;
import com.music.ring.bean.UserInfo;
import com.music.ring.net.Net;
import com.music.ring.net.ServerApi;

import org.json.JSONArray;
import org.junit.Test;

import app.music.ring.storage.AppSettings;

/**
 * The server rules the jobs rest on, through the app's own ServerApi.
 */
public class ServerRulesTest extends TestSupport {
    @Test
    public void theSameDeviceIsTheSameUserWithANewToken() {
        LoginNewBean first = signIn();
        LoginNewBean second = signIn();
        assertEquals(first.getUserId(), second.getUserId());
        assertNotEquals(first.getAuthorization(), second.getAuthorization());
        // A call without a valid token is refused.
        AppSettings.saveToken(app, "nobody");
        Net.get().clear();
        assertTrue(String.valueOf(answer(ServerApi::getRingList)).startsWith("error"));
    }

    @Test
    public void musicComesInPagesByCategoryAndLikesBelongToTheUser() {
        signIn();
        MusicListBean hot = (MusicListBean) answer(l -> ServerApi.getMusic(0, 1, l));
        // Page 1 of category 0 holds ten songs and is not the last page; page 3 is.
        assertEquals(10, hot.getList().size());
        assertFalse(hot.isLastPage());
        MusicListBean last = (MusicListBean) answer(l -> ServerApi.getMusic(0, 3, l));
        assertTrue(last.isLastPage());
        MusicListBean category = (MusicListBean) answer(l -> ServerApi.getMusic(3, 1, l));
        // Every song of category 3 has a description starting with that category's word.
        for (MusicBean song : category.getList()) assertTrue(song.getMuDesc().startsWith("古风"));

        MusicBean song = category.getList().get(0);
        // addOperation with true and then false, both with type 2, sets and then clears this
        // user's like. Each change shows on the next fetch of the same page.
        answer(l -> ServerApi.addOperation(song.getId(), true, 2, l));
        assertTrue(((MusicListBean) answer(l -> ServerApi.getMusic(3, 1, l))).getList().get(0).isLike());
        answer(l -> ServerApi.addOperation(song.getId(), false, 2, l));
        assertFalse(((MusicListBean) answer(l -> ServerApi.getMusic(3, 1, l))).getList().get(0).isLike());
    }

    @Test
    public void searchFindsSongsByKeyword() {
        signIn();
        JSONArray found = (JSONArray) answer(l -> ServerApi.getResourcesBySearch(2, "古风", l));
        // The keyword matches two songs; a keyword with no match returns an empty array rather
        // than an error.
        assertEquals(2, found.length());
        assertEquals(0, ((JSONArray) answer(l -> ServerApi.getResourcesBySearch(2, "没有这首歌", l))).length());
    }

    @Test
    public void aRingListKeepsTheSongsAddedToIt() throws Exception {
        signIn();
        RingListDetails list = (RingListDetails) answer(l -> ServerApi.createRingList("晨起", l));
        answer(l -> ServerApi.addMusicToRingList("m301", list.getId(), l));
        JSONArray lists = (JSONArray) answer(ServerApi::getRingList);
        // The new list comes last among the user's lists.
        assertEquals("晨起", lists.getJSONObject(lists.length() - 1).getString("ringtoneName"));
        MusicListBean songs = (MusicListBean) answer(l -> ServerApi.getRingListDetails(list.getId(), 1, l));
        assertEquals("m301", songs.getList().get(0).getId());
    }

    @Test
    public void anOrderMakesAMemberOnlyOncePaid() {
        signIn();
        // memberBuy returns an order whose prepay id the backend's markPaid settles. Membership
        // reads "0" until then and "1" after.
        OrderInofBean.OrderInfoBean order = (OrderInofBean.OrderInfoBean) answer(l -> ServerApi.memberBuy(1, 0, 1, l));
        assertEquals("0", ((UserInfo) answer(l -> ServerApi.getUserInfo(null, l))).getMemberStatus());
        // Only the test pays, as the payment service would.
        server.markPaid(order.getPrepayid());
        assertEquals("1", ((UserInfo) answer(l -> ServerApi.getUserInfo(null, l))).getMemberStatus());
    }
}
