/*
 * Holds one player's name, score, seconds and list of words.
 */
package app.garrano.listeners;

import java.util.ArrayList;

public final class PlayerState {

public final ArrayList words = new ArrayList();
public String name = "";
public int score = 0;
public int seconds = 0;

}
