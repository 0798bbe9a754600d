package com.cyvelia.song.mobile.beberhymes.parser;

/**
 * 推荐视频解析: 与搜索结果同为 "data" 数组
 */
public class RecommendParser extends SearchResultParser2 {
}
