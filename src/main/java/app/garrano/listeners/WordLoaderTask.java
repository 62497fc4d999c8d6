/*
 * Loads candidate words for a new game off the main thread and then starts the game on it.
 * onPreExecute shows a progress dialog. doInBackground fills activity.wordList from the table
 * named by langKey, using the selected letters. onPostExecute dismisses the dialog and then either
 * shows a notice when too few words were found, or resets the game state, wires the game keyboard,
 * fills the labels, resets four players and starts the turn timer. wordList and maxWords belong to
 * MainActivity and are written from the background thread.
 */
package app.garrano.listeners;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lansatec.garrano.MainActivity;
import com.lansatec.garrano.R;
import com.lansatec.garrano.SKeyboardView;

import java.util.ArrayList;

public final class WordLoaderTask extends AsyncTask {

   public final MainActivity activity;

      public WordLoaderTask(MainActivity activity) {
        this.activity = activity;
        progressDialog = new ProgressDialog(activity);
    }

    public final ProgressDialog progressDialog;



    @Override public final Object doInBackground(final Object[] params) {
        String chars = activity.selectedLetters;
        ArrayList<String> wordList = activity.wordList;
        // The list is cleared before the query, so a query that fails before any row is read
        // leaves it empty and onPostExecute reports no words.
        wordList.clear();
        Cursor cursor = null;
        try {
            String table = activity.langKey;
            String sql;
            if (activity.startsWithMode) {
                // words that start with the letters
                sql = "SELECT * FROM " + table + " WHERE word LIKE ? AND word NOT LIKE '%-%'";
                // With letters "ab" the pattern is "ab%", matching words that begin with ab; words
                // holding a hyphen are excluded in both modes.
                cursor = activity.database.rawQuery(sql, new String[]{chars + "%"});
            } else {
                // words that contain every letter
                sql = "SELECT * FROM " + table + " WHERE ";
                // One LIKE clause per letter, joined by AND: for "ab" the SQL becomes word LIKE ?
                // AND word LIKE ? with arguments %a% and %b%, so the letters may appear in any
                // order.
                String[] args = new String[chars.length()];
                for (int ci = 0; ci < chars.length(); ci++) {
                    sql = sql + "word LIKE ?";
                    args[ci] = "%" + Character.toString(chars.charAt(ci)) + "%";
                    if (ci != chars.length() - 1) {
                        sql = sql + " AND ";
                    }
                }
                sql = sql + " AND word NOT LIKE '%-%'";
                cursor = activity.database.rawQuery(sql, args);
            }
            if (cursor != null) {
                int idx = cursor.getColumnIndex("word");
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        wordList.add(cursor.getString(idx).toLowerCase());
                        cursor.moveToNext();
                    }
                }
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("GARRANO", "Count = " + wordList.size());
        activity.maxWords = wordList.size();
        return true;
    }

    @Override public final void onPostExecute(final Object result) {
        super.onPostExecute(result);
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        ArrayList wordList = activity.wordList;
        // Zero words and exactly one word give different notices; a game starts only with two or
        // more.
        if (wordList.size() == 0) {
            String noWords = activity.getResources().getString(R.string.no_words);
            activity.showNotice(noWords);
        } else if (wordList.size() <= 1) {
            String lowWords = activity.getResources().getString(R.string.low_words);
            activity.showNotice(lowWords);
        } else {
            // Game state is reset before the frames switch: not paused, no saved turn time, no
            // words found, and gameRunning set.
            activity.cancelInactivityTimer();
            activity.paused = false;
            activity.remainingTurnMs = 0L;
            activity.wordsFound = 0;
            activity.gameRunning = true;
            activity.optionsFrame.setVisibility(View.GONE);
            View gameFrame = activity.gameFrame;
            gameFrame.setVisibility(View.VISIBLE);
            // keyboardView2 and customKeyboardView are both found from R.id.gameKeyboard, so one
            // view gets the keyboard, the key action listener and the down listener.
            activity.keyboardView2 = activity.findViewById(R.id.gameKeyboard);
            activity.keyboardView2.setKeyboard(activity.keyboard);
            activity.keyboardView2.setBackgroundColor(Color.TRANSPARENT);
            activity.keyboardView2.setPreviewEnabled(false);
            activity.keyboardView2.setOnKeyboardActionListener(activity.keyActionListener);
            activity.customKeyboardView = activity.findViewById(R.id.gameKeyboard);
            SKeyboardView customKeyboard = activity.customKeyboardView;
            customKeyboard.setDownListener(activity.downListener);
            View customKeyboardView = activity.customKeyboardView;
            // Each reference gets its own AccessibilityHelper, 0 then 1; since both point at the
            // same view, the second call replaces the first delegate.
            AccessibilityHelper x = new AccessibilityHelper(0);
            customKeyboardView.setAccessibilityDelegate(x);
            View keyboardView = activity.keyboardView2;
            AccessibilityHelper y = new AccessibilityHelper(1);
            keyboardView.setAccessibilityDelegate(y);
            TextView lettersLabel = activity.findViewById(R.id.tvGL0);
            TextView lettersText = activity.findViewById(R.id.tvGL);
            String lettersTitle = activity.getResources().getString(R.string.game_let);
            lettersLabel.setText(lettersTitle);
            String letters = activity.selectedLetters;
            String upper = letters.toUpperCase();
            lettersText.setText(upper);
            TextView z0 = activity.findViewById(R.id.tvGS0);
            TextView zs = activity.findViewById(R.id.tvGS);
            String a = activity.getResources().getString(R.string.gscore);
            String b = Integer.toString(activity.scoreTarget);
            z0.setText(a);
            zs.setText(b);
            // reset players
            PlayerState[] ps = activity.players;
            // Exactly four players are reset, so players must hold at least four non-null entries.
            for (int i = 0; i < 4; i++) {
                ps[i].score = 0;
                ps[i].seconds = 0;
                ps[i].words.clear();
            }
            String a1 = activity.getResources().getString(R.string.wfound);
            String b1 = Integer.toString(wordList.size());
            String c1 = activity.getResources().getString(R.string.wfound1);
            // currentPlayer is 1-based, so the announcement reads players[0].name for the first
            // player.
            activity.currentPlayer = 1;
            String info = a1 + " " + b1 + " " + c1 + "    " + activity.getResources().getString(R.string.now_player) + " " + ps[activity.currentPlayer - 1].name;
            activity.updatePlayerLabels();
            activity.customKeyboardView.setHKeys("");
            activity.wordTextView.setText("");
            activity.updateLetterKeys(true);
            activity.startTurnTimer();
            // The summary of words found and who plays first is spoken after 300 ms through
            // DelayedSpeakRunnable.
            new Handler().postDelayed(new DelayedSpeakRunnable(activity, info, 0), 300);
        }
    }

    @Override public final void onPreExecute() {
        progressDialog.setMessage("Please wait");
        progressDialog.show();
    }
}
