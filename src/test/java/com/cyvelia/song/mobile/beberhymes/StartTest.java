package com.cyvelia.song.mobile.beberhymes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;

import com.cyvelia.song.start.Host;
import com.cyvelia.song.test.AppTestRunner;

/** The start: the launcher shows the splash, then Home with the tabs of the served config; a lost network is told. */
@RunWith(AppTestRunner.class)
public class StartTest {
	@Test
	public void launcherOpensHomeWithTheConfigTabsRemembersTheChosenTabAndTellsANetworkLoss() throws Exception {
		Host host = new Host();
		assertEquals("SplashActivity", host.launch().getClass().getSimpleName());
		host.settle(5);
		assertEquals("HomeActivity", host.top().getClass().getSimpleName());
		assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("儿歌", "故事", "绘本", "动画", "早教")));
		host.tap("home_manga_page");
		assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("推荐", "更新", "分类", "排行", "专题")));
		assertEquals(2, ((HomeActivity) host.top()).tabState.getFragIndex());
		host.newToasts();
		host.network(false);
		assertEquals(Arrays.asList("网络不可用，请检查网络连接"), host.newToasts());
	}
}
