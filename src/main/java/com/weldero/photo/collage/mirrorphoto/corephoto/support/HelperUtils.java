/*
 * Provides static helpers for the photo editor. adjustResolution fits the GL view inside the
 * center layout at a given width-to-height ratio. The load methods build the fixed lists the
 * editor offers: effects, frames, menus, patterns, resolutions and shapes. Frames come either from
 * the JSON asset frames.txt or from a numbered range. Each list is built fresh on every call, and
 * callers get raw Lists whose element types match the classes added here.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.support;

import android.app.Activity;
import android.content.res.Resources;
import android.widget.RelativeLayout;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.CmGLSV;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.effect.AmaroEffect;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.effect.BrannanEffect;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.effect.EarlybirdEffect;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.effect.GeneralBoundEffect;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.effect.HefeEffect;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.effect.HudsonEffect;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.effect.IEffect;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.effect.InkwellEffect;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.effect.LomoEffect;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.effect.LordKelvinEffect;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.effect.N1977Effect;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.effect.NashvilleEffect;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.effect.NoEffect;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.effect.RiseEffect;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.effect.SierraEffect;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.effect.SutroEffect;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.effect.ToasterEffect;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.effect.ValenciaEffect;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.effect.WaldenEffect;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.effect.XproEffect;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.frame.Frame;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.menu.Menu;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.pattern.Pattern;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.resolution.Resolution;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.shape.Shape;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HelperUtils {

    /**
     * Sizes glView to the largest box of the given ratio that fits inside center_rl, where a ratio
     * of 0 means fill the whole layout. With a 1080x1920 layout and ratio 1, fw/fh is 0.5625,
     * which is below 1, so the width stays 1080 and the height becomes 1080/1 = 1080. The layout
     * must already be measured, or its width and height read as 0.
     */
    public static void adjustResolution(EditorBaseActivityHolder activity, CmGLSV glView, float ratio) {

        RelativeLayout rl = (RelativeLayout) activity.findViewById(R.id.center_rl);

        float fw = rl.getWidth();
        float fh = rl.getHeight();
        float sw = 0;
        float sh = 0;


        if(ratio == 0){
            sw = fw;
            sh = fh;
        }
        else if ((fw/fh) > ratio) { // wider than requested
            sh = fh;
            sw = ratio * sh;
        } else { // taller than requested
            sw = fw;
            sh = sw/ratio;
        }

        // Relayout is requested only when the size changes, so calling this again with the same
        // ratio costs nothing.
        if(glView.getLayoutParams().height != sh || glView.getLayoutParams().width != sw) {
            glView.getLayoutParams().height = (int)sh;
            glView.getLayoutParams().width = (int)sw;
            rl.requestLayout();
        }

    }

    /**
     * Builds 28 effects: NoEffect at position 0, then seventeen named effects, then ten
     * asset-backed effects. Only the seventeen named effects get an index, which matches their
     * position, 1 to 17. The header flag is applied to every entry except NoEffect.
     */
    public static List loadEffects(boolean header) {
        List effects = new ArrayList();

        effects.add(new NoEffect());

        effects.add(new AmaroEffect());
        effects.add(new EarlybirdEffect());
        effects.add(new HefeEffect());
        effects.add(new LordKelvinEffect());
        effects.add(new N1977Effect());
        effects.add(new SierraEffect());
        effects.add(new SutroEffect());
        effects.add(new ToasterEffect());
        effects.add(new WaldenEffect());
        effects.add(new BrannanEffect());
        effects.add(new HudsonEffect());
        effects.add(new InkwellEffect());
        effects.add(new LomoEffect());
        effects.add(new NashvilleEffect());
        effects.add(new RiseEffect());
        effects.add(new ValenciaEffect());
        effects.add(new XproEffect());

        // This runs before the GeneralBoundEffect entries are added, so they keep whatever index
        // they are created with.
        for(int i = 1; i < effects.size(); i++){
            ((IEffect)effects.get(i)).setIndex(i);
        }

        // Adds "FX-100" through "FX-109", each reading from the folder "effects/" followed by the
        // same number.
        for(int i = 100; i < 110; i++){
            effects.add(new GeneralBoundEffect("FX-" + i, "effects/" + i));
        }
        for(int i = 1; i < effects.size(); i++){
            ((IEffect)effects.get(i)).setHeaderOnly(header);
        }
        return effects;
    }

    /**
     * Reads frames.txt from assets. For each entry of "category", it requires "name" and
     * "preview", then adds one Frame per element of that entry's "sub_category", built from the
     * element's "preview". Any exception, including a missing array, which makes optJSONArray
     * return null and the next call fail, ends loading. The frames gathered up to that point are
     * still returned.
     */
    public static ArrayList<IOperation> loadFrames(Activity activity) {
        ArrayList<IOperation> frames = new ArrayList();
        try{
            JSONObject jsonObject = new JSONObject(Utils.readFromAssets(activity, "frames.txt"));
            JSONArray categoryArray = jsonObject.optJSONArray("category");
            for(int i = 0; i < categoryArray.length(); i++){
                final JSONObject jsonCategory = categoryArray.getJSONObject(i);
                // required fields; a missing one aborts loading
                jsonCategory.getString("name");
                jsonCategory.getString("preview");
                JSONArray subCategoryArray = jsonCategory.optJSONArray("sub_category");
                for(int j = 0; j < subCategoryArray.length(); j++){
                    JSONObject jsonFrame = subCategoryArray.getJSONObject(j);
                    frames.add(new Frame(jsonFrame.getString("preview")));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return frames;
    }

    /**
     * Returns 21 frames named "0" through "20"; the range starts at 0 and includes 20.
     */
    public static List loadFrames(int magic) {
        List frames = new ArrayList();
        for(int i = 0; i <= 20; i++){
            frames.add(new Frame("" + i));
        }
        return frames;
    }

    /**
     * The last argument of each Menu is not in list order: effect 1, frame 2, text 5, resolution
     * 3. Code that reads that number should not assume it equals the position.
     */
    public static List loadMenus(Resources res) {
        List menus = new ArrayList();
        menus.add(new Menu(res.getString(R.string.editor_common_effect), "thumbs/menus/menu_effect.png", null, 1));
        menus.add(new Menu(res.getString(R.string.editor_common_frame), "thumbs/menus/menu_frame.png", null, 2));
        menus.add(new Menu(res.getString(R.string.editor_common_text), "thumbs/menus/menu_text.png", null, 5));
        menus.add(new Menu(res.getString(R.string.editor_common_reso), "thumbs/menus/menu_reso.png", null, 3));
        return menus;
    }

    /**
     * Creates patterns numbered 1 to 20 inclusive, and each receives the same magic value.
     */
    public static List loadPatterns(int magic) {
        List patterns = new ArrayList();
        for(int i = 1; i <= 20; i++){
            patterns.add(new Pattern(i, magic));
        }
        return patterns;
    }

    /**
     * Lists nine width-to-height ratios: five of 1 or more, from 1 up to 2, then four below 1,
     * from 3/4 down to 1/2. A ratio such as 4:3 is given as the rounded decimal 1.333333f.
     */
    public static List loadResolutions() {
        List resolutions = new ArrayList();

        resolutions.add(new Resolution("11.png", 1f));
        resolutions.add(new Resolution("43.png", 1.333333f));
        resolutions.add(new Resolution("32.png", 3f/2f));
        resolutions.add(new Resolution("53.png", 1.666667f));
        resolutions.add(new Resolution("21.png", 2f));
        resolutions.add(new Resolution("34.png", 3f/4f));
        resolutions.add(new Resolution("23.png", 2f/3f));
        resolutions.add(new Resolution("35.png", 3f/5f));
        resolutions.add(new Resolution("12.png", 1f/2f));

        return resolutions;
    }

    /**
     * Creates size shapes numbered from 1, all sharing the same directory, image path, padding and
     * diff flag; a size of 0 or less gives an empty list.
     */
    public static List loadShapes(String mStickerDir, String fullImagePath, int size, int padding, boolean diff) {
        List shapes = new ArrayList();
        for(int i = 1; i <= size; i++){
            shapes.add(new Shape(mStickerDir, fullImagePath, i, padding, diff));
        }
        return shapes;
    }


}
