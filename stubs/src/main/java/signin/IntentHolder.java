// Stand-in for the Play services sign-in intent record (a_2 kind 21): the constructor a_2 calls.
package signin;

import android.content.Intent;

public class IntentHolder {
    public IntentHolder(int version, int number2, Intent intent) {
    }
}
