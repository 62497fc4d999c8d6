// Stand-in for the Play services record holding a list of DetailRecord (a_2 kind 11): the constructor a_2 calls.
package service;

import java.util.ArrayList;

public class ResultGroup {
    public ResultGroup(int version, ArrayList records) {
    }
}
