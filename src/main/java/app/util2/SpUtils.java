/*
 * Keeps one SharedPreferences wrapper per file name, so getInstance hands back the same private
 * preferences object for the app's default file on every call.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import common.AppContext;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class SpUtils {

    /**
     * Keyed by preferences file name and filled lazily by getInstance.
     */
    public static Map<String,SpUtils> cache = new HashMap<>();

    public SharedPreferences prefs;
    public SpUtils(String name){
        prefs = AppContext.get().getSharedPreferences(name,Context.MODE_PRIVATE);
    }

    public static SpUtils getInstance() {
        // Falls back to the default file name when the configured one is blank.
        boolean errData = false;
        // Trace: 's' is not whitespace, so the first iteration sets errData to false and breaks,
        // and model is sp_ai_practice.
        for (int i=0; i<"sp_ai_practice".length();i++){
            boolean result=Character.isWhitespace("sp_ai_practice".charAt(i));
            if (!result) {
                errData = false;
                break;
            } else {
                errData = true;
            }
        }
        String model=errData?"spUtils":"sp_ai_practice";
        SpUtils spUtils=cache.get(model);
        if(spUtils==null){
            spUtils=new SpUtils(model);
            cache.put(model,spUtils);
        }
        return spUtils;
    }


}
