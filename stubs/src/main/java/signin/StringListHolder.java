// Stand-in for the Play services sign-in record with a string list (ParcelCreator kind 22): the constructor ParcelCreator calls.
package signin;

import java.util.ArrayList;

public class StringListHolder {
    public final ArrayList<String> strings;

    public StringListHolder(String text2, ArrayList<String> strings) {
        this.strings = strings;
    }
}
