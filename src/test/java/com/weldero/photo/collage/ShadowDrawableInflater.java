package com.weldero.photo.collage;

import android.content.res.Resources;
import android.graphics.drawable.DrawableInflater;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Host fix for the tests (robolectric.properties): appcompat 23.2.1 gives its activities TintResources, made with
 * the old Resources constructor, whose class loader is the JVM's system one. Under Robolectric that loader holds
 * the uninstrumented android-all, so a drawable named by its class (a ProgressBar's AnimationScaleListDrawable,
 * as in every ProgressDialog) fails to inflate. Inflaters get Robolectric's loader, as a device's boot path would.
 */
@Implements(DrawableInflater.class)
public class ShadowDrawableInflater {

    /**
     * The inflater being built; invokeConstructor runs the real constructor on it with the swapped
     * loader.
     */
    @RealObject
    private DrawableInflater realInflater;

    @Implementation
    protected void __constructor__(Resources res, ClassLoader classLoader) {
        // The given loader is dropped for every inflater, not only TintResources' ones:
        // DrawableInflater's own loader, Robolectric's, always takes its place.
        Shadow.invokeConstructor(DrawableInflater.class, realInflater, ClassParameter.from(Resources.class, res),
                ClassParameter.from(ClassLoader.class, DrawableInflater.class.getClassLoader()));
    }
}
