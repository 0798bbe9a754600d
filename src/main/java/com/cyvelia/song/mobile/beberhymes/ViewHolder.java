/*
 * Holds a row's PhotoView in the view tag so recycled rows skip findViewById.
 */
package com.cyvelia.song.mobile.beberhymes;

import uk.co.senab.photoview.PhotoView;

class ViewHolder {
    public PhotoView photoView;
    final CartoonPageAdapter adapter;
    
    ViewHolder(CartoonPageAdapter adapter){
    	this.adapter = adapter;
    }
}
