/*
 * Holds the PhotoView of one inflated page so that PictureStoryAdapter can reach it again through
 * the view's tag.
 */
package com.cyvelia.song.mobile.beberhymes;

import uk.co.senab.photoview.PhotoView;

class PictureStoryHolder {
    
    final PictureStoryAdapter adapter;
    
    public PhotoView image;
    
    PictureStoryHolder(PictureStoryAdapter adapter) {
        this.adapter = adapter;
    }
}
