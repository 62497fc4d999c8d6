// Stand-in for the Play services response record (a_2 kind 16): the constructor a_2 calls.
package service;

import android.os.Bundle;

public class ResponseBundle {
    public ResponseBundle(Bundle bundle, common.Feature[] features, int number3, ClientOptions clientOptions) {
    }
}
