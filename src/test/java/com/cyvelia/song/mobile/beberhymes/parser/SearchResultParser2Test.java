package com.cyvelia.song.mobile.beberhymes.parser;

import static org.junit.Assert.assertEquals;

import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.cyvelia.song.test.AppTestRunner;

@RunWith(AppTestRunner.class)
public class SearchResultParser2Test {
	@Test
	public void parsesSearchBodyIntoVideos() throws Exception {
		String body = "{\"data\":[{\"id\":7,\"name\":\"小星星 1\",\"icon_140x105\":{\"url\":\"http://h/i.png\"},"
				+ "\"mp4_720p\":{\"bcsurl\":\"http://h/v.mp4\"},\"res_type\":\"youku\",\"play_key\":\"XK7\",\"play_count\":12},"
				+ "{\"id\":8,\"name\":\"两只老虎 2\"}]}";
		List<VideoBean> videos = new SearchResultParser2().parse(new JSONObject(body));
		assertEquals(2, videos.size());
		VideoBean v = videos.get(0);
		assertEquals(7, v.getId());
		assertEquals("小星星 1", v.getName());
		assertEquals("http://h/i.png", v.getIconUrl());
		assertEquals("http://h/v.mp4", v.getMp4Url());
		assertEquals("youku", v.getResType());
		assertEquals("XK7", v.getPlayKey());
		assertEquals(12, v.getPlayCount());
		assertEquals("两只老虎 2", videos.get(1).getName());
		assertEquals(0, new SearchResultParser2().parse(new JSONObject("{\"data\":[]}")).size());
	}
}
