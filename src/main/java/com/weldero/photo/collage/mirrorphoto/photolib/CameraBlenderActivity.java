/*
 * Concrete blender camera screen: createHelper gives the corephoto base a CameraBlenderHelper
 * bound to this activity, and initAdv starts ads through Utils.initAds with a null second
 * argument.
 */
package com.weldero.photo.collage.mirrorphoto.photolib;

import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.mirrorphoto.photolib.helper.CameraBlenderHelper;

public class CameraBlenderActivity extends com.weldero.photo.collage.mirrorphoto.corephoto.CameraBlenderActivity {
    @Override
    protected void createHelper() {
        helper = new CameraBlenderHelper(this);
    }

    //init ads here
    @Override
    protected void initAdv() {
        Utils.initAds(this,null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
