package com.cyvelia.song.http.bean;

import java.io.Serializable;

/**
 * 所有Bean的父接口
 */
public interface BebeBaseBean extends Serializable{

}
