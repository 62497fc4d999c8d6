// Stand-in for the Play services sign-in record with a string list (a_2 kind 22): the constructor a_2 calls.
package signin;

import java.util.ArrayList;

public class StringListHolder {
    public final ArrayList<String> strings;

    public StringListHolder(String text2, ArrayList<String> strings) {
        this.strings = strings;
    }
}
