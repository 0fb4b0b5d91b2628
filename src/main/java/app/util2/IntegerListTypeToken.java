/*
 * Gson type token for List<Integer>; its SpManager argument is ignored.
 */
package app.util2;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class IntegerListTypeToken extends TypeToken<List<Integer>> {
    public IntegerListTypeToken(SpManager spManager) {
    }
}
