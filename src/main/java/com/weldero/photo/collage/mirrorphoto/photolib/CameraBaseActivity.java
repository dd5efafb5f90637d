/*
 * Concrete camera screen that plugs CameraBaseHelper into the corephoto camera activity through
 * createHelper and starts ads in initAdv via Utils.initAds with a null second argument.
 */
package com.weldero.photo.collage.mirrorphoto.photolib;

import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.mirrorphoto.photolib.helper.CameraBaseHelper;

public class CameraBaseActivity extends com.weldero.photo.collage.mirrorphoto.corephoto.CameraBaseActivity {
    @Override
    protected void createHelper() {
        helper = new CameraBaseHelper(this);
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
