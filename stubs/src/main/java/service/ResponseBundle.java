// Stand-in for the Play services response record (ParcelCreator kind 16): the constructor ParcelCreator calls.
package service;

import android.os.Bundle;

public class ResponseBundle {
    public ResponseBundle(Bundle bundle, common.Feature[] features, int number3, ClientOptions clientOptions) {
    }
}
