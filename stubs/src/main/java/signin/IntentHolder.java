// Stand-in for the Play services sign-in intent record (ParcelCreator kind 21): the constructor ParcelCreator calls.
package signin;

import android.content.Intent;

public class IntentHolder {
    public IntentHolder(int version, int number2, Intent intent) {
    }
}
