// Stand-in for the Play services record holding a list of DetailRecord (ParcelCreator kind 11): the constructor ParcelCreator calls.
package service;

import java.util.ArrayList;

public class ResultGroup {
    public ResultGroup(int version, ArrayList records) {
    }
}
