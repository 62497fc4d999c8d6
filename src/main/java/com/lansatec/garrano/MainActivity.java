/*
 * Runs a turn-based word game on one screen: players, or one player against the computer, take
 * turns entering words that must fit letters chosen beforehand. Each accepted word scores one
 * point per letter until someone reaches the target score, the word pool runs out or the word cap
 * is hit. Menu, options, settings, rules, game and results are frames in one layout, and the click
 * handlers show and hide them by visibility. A game flows from play1click or play2click through
 * startGameClick and WordLoaderTask to repeated wordClick calls, each accepted word ending in
 * advanceTurn, and finally showResults. attachBaseContext fixes the language before onCreate
 * builds the views, and a billing client sells a full version that unlocks more than two players.
 */
package com.lansatec.garrano;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.internal.play_billing.g_2;
import com.google.android.gms.internal.play_billing.k2;
import com.google.android.gms.internal.play_billing.t_2;

import compat.ViewUtils;

import f0.b_2;
import f0.c_2;
import f0.i_2;
import f0.l_2;
import f0.q_2;

import app.garrano.listeners.AccessibilityHelper;
import app.garrano.listeners.BackgroundColorUpdater;
import app.garrano.listeners.BackgroundResetListener;
import app.garrano.listeners.CheckChangeListener;
import app.garrano.listeners.ComputerMoveRunnable;
import app.garrano.listeners.WordsDatabaseHelper;
import app.garrano.listeners.DelayedActionRunnable;
import app.garrano.listeners.DelayedSpeakRunnable;
import app.garrano.listeners.DialogClickListener;
import app.garrano.listeners.GameCountDownTimer;
import app.garrano.listeners.GameTouchListener;
import app.garrano.listeners.KeyboardActionListener;
import app.garrano.listeners.LetterInputFilter;
import app.garrano.listeners.PlayerState;
import app.garrano.listeners.PurchaseHistoryChecker;
import app.garrano.listeners.SpeechResultListener;
import app.garrano.listeners.TtsInitListener;
import app.garrano.listeners.WordLoaderTask;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

import q.a_2;

/**
 * Hosts every handler of the screen. The public void name(View) methods have the shape that
 * android:onClick binding requires. The public fields hold all shared game state, so the
 * listeners, runnables and timers that are handed this activity can read and change that state
 * directly.
 */
public class MainActivity
        extends Activity
        implements i_2, b_2
{
    /**
     * Built by startSpeechRecognition with language, model and result-count extras; it stays null
     * until that method gets that far.
     */
    public Intent speechIntent;
    public KeyboardView keyboardView;
    public KeyboardView keyboardView2;
    /**
     * Elapsed-realtime stamp of the last accepted purchase click. launchPurchaseFlow ignores
     * clicks within 3000 ms of it and does not move it on an ignored click, so the window is
     * measured from the last accepted one.
     */
    public long lastClickTime = 0L;
    public final ArrayList extraList = new ArrayList<>();
    /**
     * launchPurchaseFlow searches it for the entry whose productId is fullver; while it holds no
     * such entry, the buy button does nothing.
     */
    public List skuList = new ArrayList<>();
    /**
     * The single colour animation on the game frame. animateGameFrame cancels it before starting
     * another, so two animators never write the same background at once.
     */
    public ValueAnimator frameAnimator = null;
    /**
     * Set by pauseClick and cleared in resumeGame, which also restarts the turn clock.
     */
    public boolean paused = false;
    /**
     * Raised while setclick and onRequestPermissionsResult set checkbox states from code, and
     * lowered again afterwards; the voice, full voice and usewar row handlers lower it before they
     * toggle a box.
     */
    public boolean ignoreChecks = false;
    /**
     * Loaded from the dap preference. While true, checkAudioPermission neither prepares
     * recognition nor shows its dialog.
     */
    public boolean audioPermissionDenied = false;
    /**
     * At most one buy dialog is kept; nppclick checks whether it is showing before building
     * another, and onDestroy deals with a leftover one.
     */
    public AlertDialog buyDialog = null;
    /**
     * Player counts above 2 need this flag in nppclick; markFullVersionPurchased sets it.
     */
    public boolean fullVersion = false;
    /**
     * Becomes true only after startSpeechRecognition has created the recogniser and its intent
     * without error.
     */
    public boolean speechReady = false;
    public TextToSpeech tts;
    /**
     * speakText drops all text while this is false.
     */
    public boolean ttsActive = false;
    public c_2 billingClient;
    public SpeechRecognizer speechRecognizer = null;
    public Keyboard keyboard = null;
    /**
     * The same view as keyboardView, looked up again as SKeyboardView in onCreate.
     */
    public SKeyboardView customKeyboardView = null;
    public FrameLayout mainFrame = null;
    public LinearLayout buttonsFrame = null;
    public FrameLayout optionsFrame = null;
    public FrameLayout gameFrame = null;
    public FrameLayout settingsFrame = null;
    public FrameLayout ruleFrame = null;
    /**
     * Opened in onCreate and closed in onDestroy; it stays null if opening threw.
     */
    public SQLiteDatabase database = null;
    /**
     * Its first two letters become the app locale in attachBaseContext: rulang gives ru, enlang
     * gives en.
     */
    public String langKey = "enlang";
    /**
     * 0 means Russian and 1 English; the settings spinner lists the two languages in that order.
     */
    public int langIndex = 1;
    /**
     * Words not yet found in this game. wordClick accepts only words in it and removes each one it
     * accepts; when it is empty, advanceTurn and startComputerTurn end the game.
     */
    public final ArrayList wordList = new ArrayList<>();
    /**
     * When set, slot 2 is the computer: its name replaces player 2's in labels and results, and
     * its turns start by themselves.
     */
    public boolean playsAgainstComputer = false;
    /**
     * Between 2 and 4; play1click and play2click set it to 2, nppclick and npmclick move the field
     * within range, and startGameClick reads it back.
     */
    public int playerCount = 2;
    /**
     * Full length of one turn in seconds; startTurnTimer multiplies it by 1000.
     */
    public int roundSeconds = 60;
    /**
     * 1-based, so the player on turn is players[currentPlayer - 1].
     */
    public int currentPlayer = 1;
    public boolean gameRunning = false;
    /**
     * Letters every word must fit, either as a prefix or as letters it contains, depending on
     * startsWithMode.
     */
    public String selectedLetters = "";
    /**
     * advanceTurn ends the game as soon as any active player's score reaches this.
     */
    public int scoreTarget = 100;
    public EditText playersEdit;
    public EditText timeEdit;
    public EditText scoreEdit;

    public CheckBox fullVoiceCheckBox;
    public CheckBox voiceCheckBox;
    public CheckBox useWarCheckBox;
    public CheckBox soundCheckBox;
    public TextView npMinusText;
    public TextView npPlusText;
    public TextView player1ScoreText;
    public TextView player2ScoreText;
    public TextView player3ScoreText;
    public TextView player4ScoreText;
    public TextView currentPlayerText;
    public TextView selectedLettersText;

    public FrameLayout resultsFrame = null;

    public Button startGameButton;
    public Button recButton = null;
    public Button wordButton = null;
    public Button pauseButton = null, backButton = null, clearButton = null, stopButton = null;
    public TextView wordTextView;
    /**
     * Counted up by wordClick; advanceTurn ends the game when it reaches maxWords.
     */
    public int wordsFound = 0;
    /**
     * Seconds added to a player's time total for each accepted word.
     */
    public int wordBonus = 0;
    /**
     * True when words must start with selectedLetters; false when they must only contain each of
     * them.
     */
    public boolean startsWithMode = false;
    /**
     * The running turn clock, or null; cancelTurnTimer and startTurnTimer keep at most one alive.
     */
    public GameCountDownTimer turnTimer = null;
    /**
     * All four slots are filled in onCreate whatever playerCount is; only the first playerCount
     * take part in a game.
     */
    public final PlayerState[] players = new PlayerState[4];
    /**
     * Reset to 0 by wordClick and startGameClick.
     */
    public int timeoutCount = 0;
    /**
     * Gates all speech; fullVoiceEnabled adds the letter-by-letter feedback on top of it.
     */
    public boolean voiceEnabled = true;
    public boolean soundEnabled = true;
    public boolean fullVoiceEnabled = false;
    /**
     * Raised by startComputerTurn; onResume reschedules the computer's move while it is still set.
     */
    public boolean computerTurnPending = false;
    public boolean useWarEnabled = false;
    /**
     * The 60-second timer started on menu screens, or null.
     */
    public GameCountDownTimer inactivityTimer = null;
    public Toast backToast;
    /**
     * Wall-clock time of the first back press on the menu; a second press within 4000 ms of it
     * exits.
     */
    public long lastBackPressTime = 0L;
    /**
     * Remaining turn time in ms. 0 means the next turn starts at the full roundSeconds;
     * showResults and wordClick reset it to 0.
     */
    public long remainingTurnMs = 0L;
    /**
     * adjustNumberField clears everything queued here when a value hits its bound.
     */
    public final Handler mainHandler = new Handler();
    public final DelayedActionRunnable actionRunnable = new DelayedActionRunnable(this, 1);
    public TextView timerText;
    /**
     * Default shared preferences, assigned in onCreate; attachBaseContext runs earlier and reads
     * the preferences from its base context instead.
     */
    public static SharedPreferences prefs;
    public final GameTouchListener touchListener = new GameTouchListener(this, 0);
    public final LetterInputFilter letterFilter = new LetterInputFilter();
    public Button subButton;

    public final KeyboardActionListener keyActionListener = new KeyboardActionListener(this);

    public int stepDelta, stepMax, stepMin;
    public EditText stepField;
    /**
     * Cap on accepted words per game, checked in advanceTurn.
     */
    public int maxWords = 0;
    /**
     * Carries the delayed computer move; onStop removes everything on it.
     */
    public final Handler delayHandler = new Handler();
    public final PurchaseHistoryChecker downListener = new PurchaseHistoryChecker(this);
    /**
     * Menu colours set in onCreate: highlightColor marks the player on turn, and bgColor,
     * textColor and accentColor style buttons and labels.
     */
    public int bgColor, accentColor, textColor, highlightColor;

    /**
     * Flashes the game frame's background. showWordScore calls it with false after an accepted
     * word and showWrongWordFeedback with true after a penalty, so error selects the red pair. The
     * ArgbEvaluator blends from the first colour to the second over 750 ms, and
     * BackgroundColorUpdater and BackgroundResetListener each get the frame to act on.
     */
    public final void animateGameFrame(boolean error)
    {
        // A new flash cancels one still running, so words entered quickly restart the animation
        // instead of layering two animators on one background.
        if (frameAnimator != null) {
            frameAnimator.cancel();
            frameAnimator = null;
        }

        FrameLayout frame = findViewById(R.id.gameFrame);

        // Дефолтные цвета — green
        int from = Color.parseColor("#10d731");
        int mid  = Color.parseColor("#6a9871");

        // Ошибка — red
        if (error)
        {
            from = Color.parseColor("#ff0000");
            mid  = Color.parseColor("#b23743");
        }

        frameAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), from, mid);
        frameAnimator.setDuration(750L);
        frameAnimator.addUpdateListener(new BackgroundColorUpdater(frame));
        frameAnimator.addListener(new BackgroundResetListener(frame));
        frameAnimator.start();
    }

    /**
     * Starts the purchase of the fullver product for subbutclick. It throttles clicks, finds the
     * product in skuList, packs its details into a request and hands that to billingClient. When
     * the returned bundle carries response 0, it starts ProxyBillingActivity with the bundle's
     * BUY_INTENT. On failure a result object, tagged with a number, goes to billingClient.g and,
     * on every path after the first guard, the same result goes to billingClient.c before the
     * method returns.
     */
    public final void launchPurchaseFlow()
    {
        // elapsedRealtime is monotonic, so changing the wall clock cannot open or close the
        // window. Example: an accepted click at 10,000 ms and another at 11,500 ms differ by
        // 1,500, below 3,000, so the second is logged and dropped.
        if (SystemClock.elapsedRealtime() - lastClickTime < 3000L)
        {
            Log.d("GARRANO", "Purchase click cancelled");
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        // Only the product whose JSON productId equals fullver can be bought here. If skuList has
        // no such entry yet, the method returns silently, and the click still counts toward the
        // 3-second window.
        SkuDetails details = null;
        for (Object item : skuList) {
            SkuDetails sd = (SkuDetails) item;
            if ("fullver".equals(sd.b.optString("productId"))) {
                details = sd;
                break;
            }
        }
        if (details == null) {
            return;
        }

        // The request is built from this one-entry list, so each per-product list assembled below
        // gets one slot per entry.
        ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
        skuDetailsList.add(details);

        // Validate products
        boolean hasDetails = !skuDetailsList.isEmpty();
        if (!hasDetails)
        {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        if (!hasDetails)
        {
            throw null;
        }

        if (skuDetailsList.contains(null))
        {
            throw new IllegalArgumentException("SKU cannot be null.");
        }

        // With several entries, all must share one type and then one package name, except that
        // play_pass_subs on either side of a comparison skips that check.
        if (skuDetailsList.size() > 1)
        {
            SkuDetails first = skuDetailsList.get(0);
            String firstSkuType = first.a();

            for (int i = 0, cnt = skuDetailsList.size(); i < cnt; i++)
            {
                SkuDetails sd = skuDetailsList.get(i);
                if (!firstSkuType.equals("play_pass_subs") &&
                        !sd.a().equals("play_pass_subs") &&
                        !firstSkuType.equals(sd.a()))
                {
                    throw new IllegalArgumentException("SKUs should have the same type.");
                }
            }

            String firstPkg = first.b.optString("packageName");
            for (int i = 0, cnt = skuDetailsList.size(); i < cnt; i++)
            {
                SkuDetails sd = skuDetailsList.get(i);
                if (!firstSkuType.equals("play_pass_subs") &&
                        !sd.a().equals("play_pass_subs") &&
                        !firstPkg.equals(sd.b.optString("packageName")))
                {
                    throw new IllegalArgumentException("All SKUs must have the same package name.");
                }
            }
        }

        // Build billing flow params
        f0.f_2 params = new f0.f_2();
        // True when the first entry names a package; it is one of the inputs to hasExtraParams
        // below.
        params.a = hasDetails &&
                !skuDetailsList.get(0).b.optString("packageName").isEmpty();
        params.b = null;
        params.c = null;
        boolean hasOldSkuInfo = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
        boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
        if (hasOldSkuInfo && hasExternalTransactionId)
        {
            throw new IllegalArgumentException(
                    "Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        a_2 updateParams = new a_2(0);
        updateParams.b = null;
        updateParams.a = 0;
        updateParams.c = null;
        params.d = updateParams;
        params.f = new ArrayList<>(skuDetailsList);
        params.g = false;
        com.google.android.gms.internal.play_billing.e_2 emptyProducts = g_2.b;
        params.e = com.google.android.gms.internal.play_billing.k_2.e;

        // Start billing flow
        c_2 client = billingClient;
        // This guard only reports through client.g and returns; unlike the checks after it, it
        // passes nothing to client.c.
        if (client.d == null || client.d.b == null)
        {
            client.g(f0.o_2.a(12, 2, q_2.r));
            return;
        }

        f0.g_2 originalResult;
        // From here on each refusal reports one result object twice: wrapped with its own number
        // through client.g, and as is through client.c.
        if (!client.a())
        {
            originalResult = q_2.k;
            client.g(f0.o_2.a(2, 2, originalResult));
            client.c(originalResult);
            return;
        }

        ArrayList<SkuDetails> dedupedSkus = new ArrayList<>();
        dedupedSkus.addAll(params.f);
        g_2 skuDetailsParamsList = params.e;

        // Only the first product supplies the sku and skuType of the request; any others travel in
        // the additionalSkus lists built later.
        Iterator<SkuDetails> iter = dedupedSkus.iterator();
        SkuDetails productDetails = iter.hasNext() ? iter.next() : null;
        Iterator skuDetailsParamsIter = skuDetailsParamsList.iterator();
        a.a_2.c(skuDetailsParamsIter.hasNext() ? skuDetailsParamsIter.next() : null);
        String sku = productDetails.b.optString("productId");
        String skuType = productDetails.a();

        // A product of type subs needs client.i to be set, so the type of fullver decides whether
        // this check can fire.
        if (skuType.equals("subs") && !client.i) {
            t_2.e("BillingClient", "Current client doesn't support subscriptions.");
            originalResult = q_2.m;
            client.g(f0.o_2.a(9, 2, originalResult));
            client.c(originalResult);
            return;
        }

        a_2 updateInfo = params.d;
        // Any one of these makes the request count as having extra parameters; with the values set
        // above, params.a, true when the product names a package, is the one that can be true.
        boolean hasExtraParams = params.b != null || params.c != null || (String) updateInfo.c != null
                || updateInfo.a != 0 || params.a || params.g;

        int errorCode;
        // The three capability checks run in order, and the first that fails decides the result
        // and its number: extra parameters need client.k, more than one item needs client.p, and a
        // non-empty params.e list needs client.q.
        if (hasExtraParams && !client.k)
        {
            t_2.e("BillingClient", "Current client doesn't support extra params for buy intent.");
            originalResult = q_2.g;
            errorCode = 18;
        }
        else if (dedupedSkus.size() > 1 && !client.p)
        {
            t_2.e("BillingClient", "Current client doesn't support multi-item purchases.");
            originalResult = q_2.n;
            errorCode = 19;
        }
        else if (!skuDetailsParamsList.isEmpty() && !client.q)
        {
            t_2.e("BillingClient", "Current client doesn't support purchases with ProductDetails.");
            originalResult = q_2.p;
            errorCode = 20;
        }
        else
        {
            errorCode = 0;
            originalResult = null;
        }
        if (originalResult != null)
        {
            client.g(f0.o_2.a(errorCode, 2, originalResult));
            client.c(originalResult);
            return;
        }

        Future future;
        int fallbackResponseCode;
        // With client.k set, the request goes out with a bundle of named extras and fallback 78;
        // otherwise the standard path sends only sku and skuType, with fallback 80.
        if (client.k) {
            boolean enablePendingPurchases = client.l;
            boolean enableSubsPendingPurchases = client.r;
            f0.h_2 pendingParams = client.t;
            boolean pendingOneTimeProducts = pendingParams.a;
            boolean pendingSubscriptions = pendingParams.b;
            boolean alternativeBilling = client.u;

            // Each key is added only when its value is present, so unset values are left out of
            // the bundle rather than stored empty.
            Bundle utpBundle = new Bundle();
            utpBundle.putString("playBillingLibraryVersion", client.b);
            int prorationMode = params.d.a;
            if (prorationMode != 0) {
                utpBundle.putInt("prorationMode", prorationMode);
            }
            if (!TextUtils.isEmpty(params.b))
                utpBundle.putString("accountId", params.b);
            if (!TextUtils.isEmpty(params.c))
                utpBundle.putString("obfuscatedProfileId", params.c);
            if (params.g)
                utpBundle.putBoolean("isOfferPersonalizedByDeveloper", true);

            if (!TextUtils.isEmpty(null)) {
                utpBundle.putStringArrayList("skusToReplace",
                        new ArrayList<>(Arrays.asList(new String[]{null})));
            }
            if (!TextUtils.isEmpty((String) params.d.b)) {
                utpBundle.putString("oldSkuPurchaseToken", (String) params.d.b);
            }
            if (!TextUtils.isEmpty(null)) {
                utpBundle.putString("oldSkuPurchaseId", null);
            }
            if (!TextUtils.isEmpty((String) params.d.c)) {
                utpBundle.putString("originalExternalTransactionId", (String) params.d.c);
            }
            if (!TextUtils.isEmpty(null)) {
                utpBundle.putString("paymentsPurchaseParams", null);
            }

            // Each pending-purchase key needs two flags together: the client's own flag and the
            // matching flag in client.t.
            if (enablePendingPurchases && pendingOneTimeProducts) {
                utpBundle.putBoolean("enablePendingPurchases", true);
            }
            if (enableSubsPendingPurchases && pendingSubscriptions) {
                utpBundle.putBoolean("enablePendingPurchaseForSubscriptions", true);
            }
            if (alternativeBilling) {
                utpBundle.putBoolean("enableAlternativeBilling", true);
            }

            List productList;
            if (!dedupedSkus.isEmpty()) {
                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                ArrayList<String> offerTokens = new ArrayList<>();
                ArrayList<String> offerIds = new ArrayList<>();
                ArrayList<Integer> offerTypes = new ArrayList<>();
                ArrayList<String> docIds = new ArrayList<>();

                boolean hasOfferToken = false;
                boolean hasOfferId = false;
                boolean hasOfferType = false;
                boolean hasDocId = false;

                // The offer-token, offer-id, offer-type and docid lists get one entry per product
                // even when it is empty, so position i in each refers to the same product. Such a
                // list enters the bundle only if at least one entry is non-empty, or non-zero for
                // offer types. skuDetailsTokens collects only the non-empty tokens.
                for (SkuDetails sku2 : dedupedSkus) {
                    if (!sku2.b.optString("skuDetailsToken").isEmpty()) {
                        skuDetailsTokens.add(sku2.b.optString("skuDetailsToken"));
                    }
                    JSONObject json = sku2.b;
                    String offerToken = json.optString("offerIdToken");
                    // A product's JSON may hold the offer token under offerIdToken or
                    // offer_id_token; the first non-empty one is used.
                    if (offerToken.isEmpty())
                        offerToken = json.optString("offer_id_token");
                    String offerId = sku2.b.optString("offer_id");
                    int offerType = sku2.b.optInt("offer_type");
                    String docId = sku2.b.optString("serializedDocid");

                    offerTokens.add(offerToken);
                    hasOfferToken |= !TextUtils.isEmpty(offerToken);

                    offerIds.add(offerId);
                    hasOfferId |= !TextUtils.isEmpty(offerId);

                    offerTypes.add(Integer.valueOf(offerType));
                    hasOfferType |= offerType != 0;

                    hasDocId |= !TextUtils.isEmpty(docId);
                    docIds.add(docId);
                }
                productList = skuDetailsParamsList;
                if (!skuDetailsTokens.isEmpty()) {
                    utpBundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                }
                if (hasOfferToken) {
                    utpBundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                }
                if (hasOfferId) {
                    utpBundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                }
                if (hasOfferType) {
                    utpBundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                }
                if (hasDocId) {
                    utpBundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", docIds);
                }

                // The first product already travels as sku, so these lists start at index 1.
                // Example: with three products, additionalSkus holds the second and third ids,
                // with their types at the same positions in additionalSkuTypes.
                if (dedupedSkus.size() > 1) {
                    ArrayList<String> moreSkus = new ArrayList<>(dedupedSkus.size() - 1);
                    ArrayList<String> moreTypes = new ArrayList<>(dedupedSkus.size() - 1);
                    for (int i1 = 1; i1 < dedupedSkus.size(); i1++) {
                        moreSkus.add(dedupedSkus.get(i1).b.optString("productId"));
                        moreTypes.add(dedupedSkus.get(i1).a());
                    }
                    utpBundle.putStringArrayList("additionalSkus", moreSkus);
                    utpBundle.putStringArrayList("additionalSkuTypes", moreTypes);
                }
            } else {
                // Product list path
                productList = skuDetailsParamsList;
                ArrayList<String> moreSkus = new ArrayList<>(productList.size() - 1);
                ArrayList<String> moreTypes = new ArrayList<>(productList.size() - 1);
                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                ArrayList<String> offerTokens = new ArrayList<>();
                ArrayList<String> docIds = new ArrayList<>();
                if (productList.size() > 0) {
                    a.a_2.c(productList.get(0));
                    throw null;
                }
                utpBundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                if (!skuDetailsTokens.isEmpty()) {
                    utpBundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                }
                if (!docIds.isEmpty()) {
                    utpBundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", docIds);
                }
                if (!moreSkus.isEmpty()) {
                    utpBundle.putStringArrayList("additionalSkus", moreSkus);
                    utpBundle.putStringArrayList("additionalSkuTypes", moreTypes);
                }
            }

            // Offer tokens need client.n; without it the request is refused with number 21 before
            // anything is sent.
            if (utpBundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.n) {
                f0.g_2 resultUTP = q_2.o;
                client.g(f0.o_2.a(21, 2, resultUTP));
                client.c(resultUTP);
                return;
            }

            // Whether the product names a package feeds the flow-type choice below as well as the
            // bundle.
            boolean hasSkuPackageName;
            if (!TextUtils.isEmpty(productDetails.b.optString("packageName"))) {
                utpBundle.putString("skuPackageName", productDetails.b.optString("packageName"));
                hasSkuPackageName = true;
            } else {
                hasSkuPackageName = false;
            }
            if (!TextUtils.isEmpty(null)) {
                utpBundle.putString("accountName", null);
            }

            // Proxy launch
            Intent intent = getIntent();
            if (intent == null) {
                t_2.e("BillingClient", "Activity's intent is null.");
            } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                String pkg = intent.getStringExtra("PROXY_PACKAGE");
                utpBundle.putString("proxyPackage", pkg);
                try {
                    utpBundle.putString("proxyPackageVersion",
                            client.e.getPackageManager().getPackageInfo(pkg, 0).versionName);
                } catch (PackageManager.NameNotFoundException e) {
                    utpBundle.putString("proxyPackageVersion", "package not found");
                }
            }

            // The first rule that holds picks the value: client.q with a non-empty product list
            // gives 17, then client.o with a product package name gives 15, then client.l gives 9,
            // and otherwise 6. Example: client.q false, client.o true but no package name,
            // client.l true gives 9.
            int billingFlowType = client.q && !productList.isEmpty() ? 17 :
                    (client.o && hasSkuPackageName ? 15 :
                            (client.l ? 9 : 6));

            future = client.f(new f0.k_2(client, billingFlowType, sku, skuType, params, utpBundle),
                    5000L, null, client.c);
            fallbackResponseCode = 78;
        } else {
            // Standard path
            future = client.f(new l_2(client, sku, skuType, 1), 5000L, null, client.c);
            fallbackResponseCode = 80;
        }

        // Timeouts and cancellations are caught before the general Exception clause, so they
        // report a different result and number; each failure path here ends with client.c
        // receiving the result.
        try {
            if (future != null) {
                Bundle bundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                int response = t_2.a(bundle, "BillingClient");
                String debugMessage = t_2.c(bundle, "BillingClient");
                // On response 0 the method returns after starting the proxy activity, with nothing
                // passed to client.g or client.c. Any other response becomes a result that carries
                // the bundle's debug message.
                if (response == 0) {
                    Intent proxyIntent = new Intent(this, ProxyBillingActivity.class);
                    proxyIntent.putExtra("BUY_INTENT", (PendingIntent) bundle.getParcelable("BUY_INTENT"));
                    startActivity(proxyIntent);
                    f0.g_2 okResult = q_2.a;
                    return;
                }
                t_2.e("BillingClient", "Unable to buy item, Error response code: " + response);
                originalResult = q_2.a(response, debugMessage);
                // A non-null bundle reports 23; a null one reports the path's fallback, 78 for the
                // extras path and 80 for the standard path.
                client.g(f0.o_2.a(bundle != null ? 23 : fallbackResponseCode, 2, originalResult));
            } else {
                // With no Future there is nothing to wait for, so q_2.k is reported with 25.
                originalResult = q_2.k;
                client.g(f0.o_2.a(25, 2, originalResult));
            }
            client.c(originalResult);
        } catch (TimeoutException | CancellationException e) {
            t_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
            originalResult = q_2.l;
            client.g(f0.o_2.a(4, 2, originalResult));
            client.c(originalResult);
        } catch (Exception e) {
            t_2.f("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
            originalResult = q_2.k;
            client.g(f0.o_2.a(5, 2, originalResult));
            client.c(originalResult);
        }
    }

    /**
     * Steps the number in field by delta, within min..max. Spaces are stripped before parsing, so
     * padded text such as " 2 " reads as 2. Example: the field holds 4, delta is 1 and max is 4,
     * giving 5, which is out of range, so the field keeps 4.
     */
    public final void adjustNumberField(EditText field, int delta, int min, int max) {
        String text = field.getText().toString().replaceAll(" ", "");
        int value = ViewUtils.parseNumber(text) + delta;
        // At a bound every callback and message queued on mainHandler is removed, so any repeat
        // posted through mainHandler stops at the limit.
        if (value < min || value > max) {
            mainHandler.removeCallbacksAndMessages(null);
            return;
        }
        field.setText(Integer.toString(value));
    }

    /**
     * Scores an accepted word at one point per letter for the player on turn, flashes the frame
     * green and shows the word with its points over the word field. Example: garden adds 6 and
     * shows GARDEN +6. The score labels are not refreshed here; wordClick calls advanceTurn right
     * after, and advanceTurn refreshes them.
     */
    public final void showWordScore(String word)
    {
        animateGameFrame(false);
        int playerIndex = currentPlayer - 1;
        players[playerIndex].score += word.length();

        String scoreText = word + " +" + word.length();
        o1.c_2 popup = new o1.c_2(wordTextView, scoreText.toUpperCase());
        popup.a();
        popup.d = 1000;
        popup.g.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28.0f);
        popup.h.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28.0f);
        popup.i.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28.0f);
        popup.j = 100.0f;
        int teal = Color.parseColor("#1ae8a2");
        popup.g.setTextColor(teal);
        popup.h.setTextColor(teal);
        popup.i.setTextColor(teal);
        int black = Color.parseColor("#000000");
        popup.g.setShadowLayer(5.0f, 1.0f, 1.0f, black);
        popup.b();
    }

    /**
     * Stops the 60-second menu timer if one runs and forgets it. With no timer it does nothing, so
     * callers need not check first.
     */
    public final void cancelInactivityTimer()
    {
        CountDownTimer timer = inactivityTimer;
        if (timer != null) {
            timer.cancel();
        }
        inactivityTimer = null;
    }

    /**
     * Stops the turn clock and forgets it. remainingTurnMs is left untouched, so a pause can
     * cancel the clock here and resumeGame can later continue from the stored remainder.
     */
    public final void cancelTurnTimer()
    {
        CountDownTimer timer = turnTimer;
        if (timer != null) {
            timer.cancel();
        }
        turnTimer = null;
    }

    /**
     * Prepares speech recognition when RECORD_AUDIO is granted. Otherwise it shows a dialog that
     * cannot be cancelled, whose OK button runs DialogClickListener with 3. Once a refusal is
     * stored in audioPermissionDenied, from the dap preference or from onRequestPermissionsResult,
     * the method does nothing, so the dialog does not return.
     */
    public final void checkAudioPermission()
    {
        if (audioPermissionDenied) {
            return;
        }

        Context ctx = getApplicationContext();
        // checkPermission with this process's own pid and uid answers for the app itself.
        boolean permitted = ctx.checkPermission(
                Manifest.permission.RECORD_AUDIO, android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED;

        if (permitted) {
            startSpeechRecognition();
        } else {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setCancelable(false);

                String titleText = getResources().getString(R.string.permtitle);
                builder.setTitle(Html.fromHtml("<font color='#ffffff'>" + titleText + "</font>"));

                String bodyText = getResources().getString(R.string.permbody);
                builder.setMessage(Html.fromHtml("<font color='#b7f5fc'>" + bodyText + "</font>"));

                builder.setPositiveButton(android.R.string.yes, new DialogClickListener(this, 3));
                AlertDialog dialog = builder.create();
                // The dialog is shown before its window and button are styled: an AlertDialog
                // creates its buttons only when it is shown, so getButton would return null before
                // this.
                dialog.show();

                dialog.getWindow().setBackgroundDrawableResource(R.drawable.roundbg1);

                Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                okButton.setTextColor(accentColor);

                Typeface font = Typeface.createFromAsset(getAssets(), "oswald.ttf");
                ViewUtils.styleButton(okButton, bgColor, textColor, font);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Acts only while paused: it clears the flag, restarts the turn clock from remainingTurnMs if
     * that is non-zero, and restores the Pause label. wordClick, backClick and clearClick call it
     * first, so any of those actions also ends a pause.
     */
    public final void resumeGame()
    {
        if (paused) {
            paused = false;
            startTurnTimer();
            ((Button) findViewById(R.id.gbPause)).setText(getResources().getString(R.string.pause));
        }
    }

    /**
     * Charges the player on turn a penalty, with the error sound, a red flash, a spoken message
     * after 50 ms and a red popup. The score is lowered only while it is above zero; at zero the
     * popup shows the zero_timeout text instead. wordClick passes 1, so from any positive score it
     * cannot drop below zero.
     */
    public final void showWrongWordFeedback(int penalty, String reason)
    {
        playSound(2);
        animateGameFrame(true);

        String voiceMsg = "-" + Integer.toString(penalty) + "  " + reason;
        Handler h = new Handler();
        h.postDelayed(new DelayedSpeakRunnable(this, voiceMsg, 2), 50L);

        String penaltyText = "-" + Integer.toString(penalty);
        PlayerState player = players[currentPlayer - 1];

        if (player.score > 0) {
            player.score -= penalty;
        } else {
            penaltyText = getResources().getString(R.string.zero_timeout);
        }

        updatePlayerLabels();
        // clearClick also empties the typed word and ends a pause, so the penalised player starts
        // the next try from an empty field.
        clearClick(null);

        o1.c_2 popup = new o1.c_2(wordTextView, penaltyText.toUpperCase());
        popup.a();
        popup.d = 1000;
        popup.g.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28.0f);
        popup.h.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28.0f);
        popup.i.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28.0f);
        popup.j = 100.0f;
        int red = Color.parseColor("#ff0000");
        popup.g.setTextColor(red);
        popup.h.setTextColor(red);
        popup.i.setTextColor(red);
        int black = Color.parseColor("#000000");
        popup.g.setShadowLayer(5.0f, 1.0f, 1.0f, black);
        popup.b();
    }

    /**
     * Ends the game screen: stops the turn clock, picks the winner among the active slots and
     * fills all four result rows, highlighting the winner's. It then plays the win sound,
     * announces the winner after 3 seconds and starts the 60-second inactivity timer.
     */
    public final void showResults()
    {
        cancelTurnTimer();
        // Zeroing the remainder makes the next game's first turn start at the full roundSeconds.
        remainingTurnMs = 0L;
        gameFrame.setVisibility(View.GONE);

        TextView winnerLabel = findViewById(R.id.tvGRWinner);

        boolean isComputerWin = false;
        PlayerState winner = null;
        // bestScore starts at 0, so a winner is chosen even when every score is 0 (the last active
        // slot). Only when every active score is negative does winner stay null, and then nothing
        // is announced.
        int bestScore = 0;
        int winnerIndex = 0;

        // The >= comparison gives a tie to the higher-numbered slot. Only the playerCount slots in
        // the game are compared.
        for (int i = 1; i <= playerCount; i++) {
            PlayerState p = players[i - 1];
            int score = p.score;
            if (score >= bestScore) {
                bestScore = score;
                winner = p;
                winnerIndex = i;
                // In a two-player computer game slot 2 is compared last, so a tie goes to the
                // computer: 30 to 30 is announced as a computer win.
                if (playsAgainstComputer && i == 2) {
                    isComputerWin = true;
                }
            }
        }

        // All four rows are filled every time; rows beyond playerCount are only hidden.
        for (int slot = 1; slot < 5; slot++) {
            LinearLayout resultRow = resultsFrame.findViewWithTag("lfrp" + Integer.toString(slot));
            if (slot <= playerCount) {
                resultRow.setVisibility(View.VISIBLE);
            } else {
                resultRow.setVisibility(View.GONE);
            }

            TextView nameView = resultsFrame.findViewWithTag("tvrn" + Integer.toString(slot));
            TextView scoreView = resultsFrame.findViewWithTag("tvrs" + Integer.toString(slot));
            TextView timeView = resultsFrame.findViewWithTag("tvrt" + Integer.toString(slot));
            TextView wordsView = resultsFrame.findViewWithTag("tvrw" + Integer.toString(slot));

            PlayerState player = players[slot - 1];

            String name = player.name;
            if (playsAgainstComputer && slot == 2) {
                name = getResources().getString(R.string.android_name);
            }
            nameView.setText(name);

            String scoreLabel = getResources().getString(R.string.rscore) + " : " + player.score;
            scoreView.setText(scoreLabel);

            // The seconds become a Date that many ms after the epoch, formatted in UTC, so the
            // clock pattern reads as a duration with no time-zone shift. Example: 125 seconds
            // shows 00:02:05.
            int elapsedMs = player.seconds * 1000;
            TimeZone utc = TimeZone.getTimeZone("UTC");
            DateFormat fmt = new SimpleDateFormat("HH:mm:ss");
            fmt.setTimeZone(utc);
            String formattedTime = fmt.format(new Date(elapsedMs));

            String timeLabel = getResources().getString(R.string.rtime) + " : " + formattedTime;
            timeView.setText(timeLabel);

            String wordCount = getResources().getString(R.string.rwords) + " : " + player.words.size();
            wordsView.setText(wordCount);

            // This local shadows the highlightColor field. Each row's colours are set every time,
            // so the previous game's winner highlight does not carry over.
            int highlightColor;
            if (slot == winnerIndex) {
                highlightColor = Color.parseColor("#1ae8a2");
                nameView.setTextColor(highlightColor);
                scoreView.setTextColor(highlightColor);
                timeView.setTextColor(highlightColor);
                wordsView.setTextColor(highlightColor);
            } else {
                highlightColor = Color.WHITE;
                nameView.setTextColor(highlightColor);
                scoreView.setTextColor(highlightColor);
                timeView.setTextColor(highlightColor);
                wordsView.setTextColor(highlightColor);
            }
        }

        if (winner != null) {
            playSound(3);
            if (isComputerWin) {
                winnerLabel.setText(
                        getResources().getString(R.string.winner) + " : " +
                                getResources().getString(R.string.android_name));
                String spokenWinner = getResources().getString(R.string.winner) + " " +
                        getResources().getString(R.string.android_name);
                Handler delayHandler = new Handler();
                delayHandler.postDelayed(new DelayedSpeakRunnable(this, spokenWinner, 3), 3000L);
            } else {
                winnerLabel.setText(getResources().getString(R.string.winner) + " : " + winner.name);
                String spokenWinner = getResources().getString(R.string.winner) + " " + winner.name;
                Handler delayHandler = new Handler();
                delayHandler.postDelayed(new DelayedSpeakRunnable(this, spokenWinner, 3), 3000L);
            }
        }

        resultsFrame.setVisibility(View.VISIBLE);
        startInactivityTimer();
    }

    /**
     * Locks or unlocks all player input at once: the six game buttons and the letter keyboard.
     * startComputerTurn locks it while the computer plays.
     */
    public final void setButtonsEnabled(boolean enabled)
    {
        wordButton.setEnabled(enabled);
        recButton.setEnabled(enabled);
        backButton.setEnabled(enabled);
        clearButton.setEnabled(enabled);
        pauseButton.setEnabled(enabled);
        stopButton.setEnabled(enabled);
        customKeyboardView.setKeyboardEnabled(enabled);
    }

    /**
     * Marks the letters chosen for this game on the keyboard and in the selected-letters label.
     * Every key is first made non-sticky. Unless reset is set, keys with a non-zero first code
     * whose label occurs in selectedLetters become sticky. Example: with ka selected, the k and a
     * keys stick. The custom view gets the same letters through setHKeys, or an empty string on
     * reset, while the label shows selectedLetters uppercased either way.
     */
    public final void updateLetterKeys(boolean reset)
    {
        List<Keyboard.Key> keys = keyboard.getKeys();

        for (Keyboard.Key key : keys)
        {
            key.sticky = false;

            if (!reset)
            {
                boolean hasLetters = selectedLetters.length() > 0;
                boolean codeNotZero = key.codes[0] != 0;

                if (hasLetters && codeNotZero)
                {
                    String keyLabel = key.label.toString();

                    if (selectedLetters.contains(keyLabel))
                    {
                        key.sticky = true;
                    }
                }
            }
        }

        SKeyboardView skv = customKeyboardView;
        if (skv != null)
        {
            String lettersToSend = "";

            if (!reset)
            {
                lettersToSend = selectedLetters;
            }
            skv.setHKeys(lettersToSend);
        }

        String label = getResources().getString(R.string.sellet);
        String letters = selectedLetters.toUpperCase();
        selectedLettersText.setText(label + " : " + letters);
    }

    /**
     * Speaks fine-grained feedback, such as edits to the word, only when both voice and full voice
     * are on; showNotice needs voice alone.
     */
    public final void speakIfVoice(String text)
    {
        boolean isVoiceAvailable = voiceEnabled;
        if (isVoiceAvailable && fullVoiceEnabled)
        {
            speakText(text);
        }
    }

    /**
     * Shows message in a popup over the top of the game frame and speaks it when voice is on. The
     * popup's height comes from the top layout while the game frame is visible; its width is the
     * game frame's. The rest styles the view through the g0 classes, sets its layout parameters
     * and appends it to the shared e1.d_2 instance. With accessibility on, it also raises an event
     * that a screen reader can announce.
     */
    public final void showNotice(String message)
    {
        boolean isVoiceAvailable = voiceEnabled;

        if (isVoiceAvailable)
        {
            speakText(message);
        }

        int currentHeight = 0;
        boolean isVisible = gameFrame.getVisibility() == View.VISIBLE;
        if (isVisible)
        {
            LinearLayout topLayout = findViewById(R.id.gtopLayout);
            currentHeight = topLayout.getHeight();
        }

        // The height is 0 when the game frame is hidden or not yet measured, and 140 is used then.
        if (currentHeight == 0)
        {
            final int DEFAULT_OFFSET = 140;
            currentHeight = DEFAULT_OFFSET;
        }

        g0.a_2 popupConfig = new g0.a_2();
        g0.c_2 popupBuilder = new g0.c_2(this, popupConfig);

        // Basic popup settings
        final int DURATION = 2750;
        final int BG_COLOR = Color.DKGRAY;
        final int TEXT_COLOR = Color.WHITE;
        final int TEXT_SIZE = 14;

        popupConfig.a = message;
        popupConfig.b = DURATION;
        popupConfig.c = BG_COLOR;
        popupConfig.r = TEXT_COLOR;
        popupConfig.s = TEXT_SIZE;
        popupConfig.k = currentHeight;
        popupConfig.j = gameFrame.getWidth();
        popupConfig.g = Gravity.TOP;
        popupConfig.h = 0;
        popupConfig.i = 0;
        popupConfig.f = 2;

        String content = popupConfig.a;
        TextView textView = popupBuilder.c;
        textView.setText(content);

        int style = Typeface.NORMAL;
        textView.setTypeface(textView.getTypeface(), style);
        textView.setTextColor(popupConfig.r);
        textView.setTextSize(popupConfig.s);

        final int ICON_LEFT = 1;
        final int ICON_TOP = 4;
        final int ICON_RIGHT = 2;
        final int ICON_BOTTOM = 3;

        int iconRes = popupConfig.u;
        boolean hasIcon = iconRes > 0;
        // An icon is attached only for a positive resource id, on the side that popupConfig.t
        // selects: 1 left, 4 top, 2 right, 3 bottom.
        if (hasIcon)
        {
            int iconSide = popupConfig.t;
            if (iconSide == ICON_LEFT)
            {
                textView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
            }
            else if (iconSide == ICON_TOP)
            {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
            }
            else if (iconSide == ICON_RIGHT)
            {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0);
            }
            else if (iconSide == ICON_BOTTOM)
            {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, iconRes);
            }
        }

        int bgColor = popupConfig.c;
        int bgStyle = popupConfig.e;
        Drawable bgDrawable;

        final int BG_STYLE_ROUND_SMALL = 1;
        final int BG_STYLE_ROUND = 2;
        final int BG_STYLE_DRAWABLE = 3;

        // Style 1 rounds the corners by 4 dp, style 2 by 24 dp, and style 3 is square. Any other
        // value is rewritten to 3, so the code after this sees only 1, 2 or 3.
        if (bgStyle == BG_STYLE_ROUND_SMALL)
        {
            GradientDrawable gradient = new GradientDrawable();
            gradient.setCornerRadius(ViewUtils.dpToPx(4));
            gradient.setColor(bgColor);
            bgDrawable = gradient;
        }
        else if (bgStyle == BG_STYLE_ROUND)
        {
            GradientDrawable gradient = new GradientDrawable();
            gradient.setCornerRadius(ViewUtils.dpToPx(24));
            gradient.setColor(bgColor);
            bgDrawable = gradient;
        }
        else if (bgStyle == BG_STYLE_DRAWABLE)
        {
            bgDrawable = new ColorDrawable(bgColor);
        }
        else
        {
            // Unknown style falls back to a plain colour background
            popupConfig.e = BG_STYLE_DRAWABLE;
            bgDrawable = new ColorDrawable(bgColor);
        }

        View popupView = popupBuilder.b;
        popupView.setBackground(bgDrawable);
        popupView.setElevation(3.0f);

        g0.a_2 config = popupConfig;
        // Only style 3 gets start-aligned text, placement by screen size and the optional border.
        // The border view appears only for a non-zero colour in config.d.
        if (config.e == BG_STYLE_DRAWABLE)
        {
            textView.setGravity(Gravity.START);

            Resources res = getResources();
            Configuration conf = res.getConfiguration();
            // Large and xlarge screens get a fixed 288 dp bottom-start popup instead of a full-width one.
            int screenSize = conf.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
            boolean isLargeScreen = screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;

            if (isLargeScreen)
            {
                config.h = ViewUtils.dpToPx(12);
                config.i = ViewUtils.dpToPx(12);
                config.j = ViewUtils.dpToPx(288);
                config.g = Gravity.BOTTOM | Gravity.START;

                GradientDrawable rectDrawable = new GradientDrawable();
                rectDrawable.setCornerRadius(ViewUtils.dpToPx(2));
                rectDrawable.setColor(config.c);
                popupView.setBackground(rectDrawable);
            }
            else
            {
                // On smaller screens the popup spans the parent's width and has no top or bottom
                // margin.
                config.i = 0;
                config.j = FrameLayout.LayoutParams.MATCH_PARENT;
            }

            int borderColor = config.d;
            if (borderColor != 0)
            {
                popupView.findViewById(R.id.border).setVisibility(View.VISIBLE);
                popupView.findViewById(R.id.border).setBackgroundColor(borderColor);
            }
        }

        config.o = System.currentTimeMillis();

        g0.a_2 resolvedPopup = popupBuilder.h;
        int width = resolvedPopup.j;
        int height = resolvedPopup.k;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);

        int resolvedStyle = resolvedPopup.w;

        final int STYLE_BUTTON = 2;
        final int STYLE_STANDARD = 3;
        final int STYLE_MATERIAL = 4;

        // Only value 2 of resolvedPopup.w takes the branch that sets up the action button and
        // divider.
        if (resolvedStyle != STYLE_BUTTON)
        {
            if (resolvedStyle == STYLE_STANDARD)
            {
                throw null;
            }
            if (resolvedStyle == STYLE_MATERIAL)
            {
                throw null;
            }
        }
        else
        {
            if (resolvedPopup.e != BG_STYLE_DRAWABLE)
            {
                resolvedPopup.j = FrameLayout.LayoutParams.MATCH_PARENT;

                final int PADDING = 24;
                resolvedPopup.h = ViewUtils.dpToPx(PADDING);
                resolvedPopup.i = ViewUtils.dpToPx(PADDING);
            }

            // On large screens this variant is fixed at 568 dp wide at bottom-start, replacing the
            // full width set just above.
            Context context = popupBuilder.e;
            if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE)
            {
                resolvedPopup.j = ViewUtils.dpToPx(568);
                resolvedPopup.g = Gravity.BOTTOM | Gravity.START;
            }

            Button actionButton = popupBuilder.f.findViewById(R.id.button);

            int bgStyleRes;
            if (resolvedPopup.e == BG_STYLE_ROUND)
            {
                bgStyleRes = R.drawable.selector_button_kitkat;
            }
            else if (resolvedPopup.e == BG_STYLE_DRAWABLE)
            {
                bgStyleRes = R.drawable.selector_button_lollipop;
            }
            else
            {
                bgStyleRes = R.drawable.selector_button_standard;
            }

            actionButton.setBackgroundResource(bgStyleRes);

            // A missing button text becomes an empty string; present text is uppercased.
            String buttonText = resolvedPopup.z;
            if (buttonText != null)
            {
                buttonText = buttonText.toUpperCase();
            }
            else
            {
                buttonText = "";
            }
            actionButton.setText(buttonText);

            Typeface typeface = actionButton.getTypeface();
            int currentStyle = resolvedPopup.A;
            actionButton.setTypeface(typeface, currentStyle);

            int textColor = resolvedPopup.B;
            actionButton.setTextColor(textColor);

            int textSize = resolvedPopup.C;
            actionButton.setTextSize(textSize);

            if (resolvedPopup.e != BG_STYLE_DRAWABLE)
            {
                View divider = popupBuilder.f.findViewById(R.id.divider);
                int dividerColor = resolvedPopup.D;
                divider.setBackgroundColor(dividerColor);

                int buttonIconRes = resolvedPopup.E;
                boolean hasValidIcon = buttonIconRes > 0;
                if (hasValidIcon)
                {
                    Drawable icon = context.getResources().getDrawable(buttonIconRes, context.getTheme());
                    actionButton.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                }
            }
        }

        // The margins mirror each other: h gives left and right, i gives top and bottom. Example:
        // style 3 on a large screen sets both to 12 dp, so the popup sits 12 dp in from every
        // edge.
        params.width = resolvedPopup.j;
        params.height = resolvedPopup.k;
        params.gravity = resolvedPopup.g;
        params.topMargin = resolvedPopup.i;
        params.bottomMargin = resolvedPopup.i;
        params.rightMargin = resolvedPopup.h;
        params.leftMargin = resolvedPopup.h;

        View popupContent = popupBuilder.f;
        popupContent.setLayoutParams(params);

        // When y is false, any earlier touch listener on the view is cleared explicitly.
        boolean enableTouch = resolvedPopup.y;
        if (enableTouch)
        {
            View contentView = popupBuilder.f;
            contentView.setOnTouchListener(new g0.b_2(popupBuilder));
        }
        else
        {
            popupBuilder.f.setOnTouchListener(null);
        }

        e1.d_2 controller;
        // The e1.d_2 instance is created on first use, under a lock on its class, and reused
        // afterwards, so every notice is appended to the same b list.
        synchronized (e1.d_2.class)
        {
            controller = e1.d_2.c;
            if (controller == null)
            {
                controller = new e1.d_2();
                e1.d_2.c = controller;
            }
        }

        controller.b.add(popupBuilder);
        controller.b();

        Object accessibilityService = popupView.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        AccessibilityManager accessibilityManager = (AccessibilityManager) accessibilityService;
        boolean accessibilityEnabled = accessibilityManager.isEnabled();

        // sendAccessibilityEvent throws IllegalStateException when accessibility is off, so the
        // event is built and sent only when the manager reports it enabled.
        // dispatchPopulateAccessibilityEvent first fills it with the view's text.
        if (accessibilityEnabled)
        {
            // This event type lets a screen reader announce the popup text.
            int eventType = AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED;
            AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
            String className = popupView.getClass().getName();
            event.setClassName(className);

            Context popupContext = popupView.getContext();
            String packageName = popupContext.getPackageName();
            event.setPackageName(packageName);

            popupView.dispatchPopulateAccessibilityEvent(event);
            accessibilityManager.sendAccessibilityEvent(event);
        }
    }

    /**
     * Raises the player count by one, within 2..4. A count above 2 needs the full version; without
     * it the count stays and a buy dialog is offered, whose No button runs DialogClickListener
     * with 0 and whose Yes runs it with 1. Example: the field shows " 2 ". On the free version, 3
     * opens the dialog; with the full version the field becomes 3, written without padding.
     */
    public void nppclick(View view)
    {
        EditText countField = findViewById(R.id.etGNP);
        String raw = countField.getText().toString();
        String numText = raw.replaceAll(" ", "");
        int value = ViewUtils.parseNumber(numText);
        value = value + 1;

        final int MIN_VALUE = 2;
        final int MAX_VALUE = 4;
        final int PAID_THRESHOLD = 2;

        if (value < MIN_VALUE || value > MAX_VALUE)
        {
            return;
        }

        if (value > PAID_THRESHOLD && !fullVersion)
        {
            Dialog currentDialog = buyDialog;
            boolean dialogShown = currentDialog != null && currentDialog.isShowing();

            // Only one buy dialog is shown at a time. A leftover one that is no longer showing
            // first gets DelayedActionRunnable with 3 on the UI thread, the same step onDestroy
            // runs, before a new dialog replaces it in buyDialog.
            if (!dialogShown)
            {
                boolean dialogExists = buyDialog != null;
                if (dialogExists)
                {
                    DelayedActionRunnable hideAction = new DelayedActionRunnable(this, 3);
                    runOnUiThread(hideAction);
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                buyDialog = builder.create();
                buyDialog.setTitle("");

                String message = getResources().getString(R.string.buydialog);
                buyDialog.setMessage(message);

                String noText = getResources().getString(R.string.no);
                DialogClickListener noListener = new DialogClickListener(this, 0);
                buyDialog.setButton(DialogInterface.BUTTON_NEGATIVE, noText, noListener);

                String yesText = getResources().getString(R.string.yes);
                DialogClickListener yesListener = new DialogClickListener(this, 1);
                buyDialog.setButton(DialogInterface.BUTTON_POSITIVE, yesText, yesListener);

                buyDialog.show();
            }
        }
        else
        {
            countField.setText(Integer.toString(value));
        }
    }

    /**
     * Schedules the computer's move. With no words left the game ends at once. Otherwise input is
     * locked, a random index into wordList is drawn now, computerTurnPending is raised and
     * ComputerMoveRunnable runs after 5 seconds on delayHandler. onStop clears delayHandler,
     * dropping a waiting move; if computerTurnPending is still set, onResume then calls this
     * again, which draws a new index.
     */
    public final void startComputerTurn()
    {
        ArrayList wList = wordList;
        boolean empty = wList.size() == 0;

        if (empty)
        {
            showResults();
            return;
        }

        setButtonsEnabled(false);

        Random random = new Random();
        int wordListSize = wList.size();
        int randomIndex = random.nextInt(wordListSize);
        final long DELAY_MS = 5000L;

        computerTurnPending = true;

        delayHandler.postDelayed(new ComputerMoveRunnable(this, randomIndex), DELAY_MS);
    }

    /**
     * Builds the screen once. It loads saved settings and player names, opens the word database,
     * and looks up and styles every frame, button and icon. It picks the letter keyboard for the
     * language fixed in attachBaseContext, starts the animated background, prepares speech
     * recognition and text-to-speech, and leaves only the main menu visible.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Context appContext = getApplicationContext();
        prefs = PreferenceManager.getDefaultSharedPreferences(appContext);

        // The night-mode value is written, and the registry walked, only when it differs from 1.
        // a.a_2.c gets each entry's referent, which is null for a cleared reference.
        if (appmode.NightModeState.defaultNightMode != 1)
        {
            appmode.NightModeState.defaultNightMode = 1;
            synchronized (appmode.NightModeState.lock)
            {
                for (WeakReference reference : appmode.NightModeState.registry)
                {
                    a.a_2.c(reference.get());
                }
            }
        }

        // All four slots are created whatever playerCount is, so code that indexes players never
        // meets null. Names come from pname1..pname4, defaulting to Player 1..Player 4.
        final int PLAYER_COUNT = 4;
        for (int i = 0; i < PLAYER_COUNT; i++)
        {
            players[i] = new PlayerState();
            int playerNum = i + 1;
            String numStr = Integer.toString(playerNum);
            String defaultName = "Player " + numStr;
            String key = "pname" + numStr;
            String savedName = prefs.getString(key, defaultName);
            PlayerState playerState = players[i];
            playerState.name = savedName;
        }

        // Voice and sound default to on; full voice, the stored microphone refusal (dap) and
        // usewar default to off.
        boolean defaultBool = true;
        voiceEnabled = prefs.getBoolean("voice", defaultBool);
        soundEnabled = prefs.getBoolean("sound", defaultBool);
        defaultBool = false;
        fullVoiceEnabled = prefs.getBoolean("fullvoice", defaultBool);
        audioPermissionDenied = prefs.getBoolean("dap", defaultBool);
        useWarEnabled = prefs.getBoolean("usewar", defaultBool);

        int featureFlag = Window.FEATURE_NO_TITLE;
        // requestWindowFeature must run before setContentView, or the platform throws.
        requestWindowFeature(featureFlag);
        Window window = getWindow();
        int fullscreenFlags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        window.setFlags(fullscreenFlags, fullscreenFlags);

        setContentView(R.layout.activity_main);

        bgColor = Color.rgb(45, 59, 89);
        accentColor = Color.rgb(183, 245, 252);
        highlightColor = Color.rgb(26, 232, 162);
        textColor = Color.WHITE;

        // A failure to open the database is only printed and leaves database null; onDestroy
        // checks for that before closing.
        try
        {
            WordsDatabaseHelper sqliteHelper = new WordsDatabaseHelper(getApplicationContext());
            database = sqliteHelper.getReadableDatabase();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        Typeface font = Typeface.createFromAsset(getAssets(), "oswald.ttf");
        fullVoiceCheckBox = findViewById(R.id.fullVoiceCB);
        voiceCheckBox = findViewById(R.id.voiceCB);
        soundCheckBox = findViewById(R.id.soundCB);
        scoreEdit = findViewById(R.id.etGScore);
        useWarCheckBox = findViewById(R.id.useWARCB);
        timeEdit = findViewById(R.id.etGTime);
        playersEdit = findViewById(R.id.etGNP);
        resultsFrame = findViewById(R.id.gendFrame);
        timerText = findViewById(R.id.tvTimer);
        selectedLettersText = findViewById(R.id.tvSLet);
        wordTextView = findViewById(R.id.etWord);
        buttonsFrame = findViewById(R.id.butsFrameR);
        optionsFrame = findViewById(R.id.goptFrame);
        settingsFrame = findViewById(R.id.setFrame);
        gameFrame = findViewById(R.id.gameFrame);
        ruleFrame = findViewById(R.id.ruleFrame);
        mainFrame = findViewById(R.id.mainFrame);

        // Every secondary frame starts hidden, so the app opens on the main menu buttons.
        final int GONE = View.GONE;
        optionsFrame.setVisibility(GONE);
        gameFrame.setVisibility(GONE);
        settingsFrame.setVisibility(GONE);
        ruleFrame.setVisibility(GONE);
        resultsFrame.setVisibility(GONE);

        final int BUTTON_GO = View.VISIBLE;
        buttonsFrame.setVisibility(BUTTON_GO);

        startGameButton = findViewById(R.id.startGameBut);
        TextView playButton = findViewById(R.id.play2TV);
        playButton.setTextColor(accentColor);
        ViewUtils.styleLabel(playButton, bgColor, textColor);
        // Each menu icon is tinted with the accent colour in MULTIPLY mode, so its white areas
        // take that colour and its dark areas stay dark.
        int hummanDrawableRes = R.drawable.humans;
        Drawable humanIcon = getDrawable(hummanDrawableRes);
        PorterDuff.Mode multiply = PorterDuff.Mode.MULTIPLY;
        PorterDuffColorFilter filter = new PorterDuffColorFilter(accentColor, multiply);
        humanIcon.setColorFilter(filter);
        ImageView playTextIcon2 = findViewById(R.id.play2Icon);
        playTextIcon2.setImageDrawable(humanIcon);
        TextView play1Text = findViewById(R.id.play1TV);
        play1Text.setTextColor(accentColor);
        ViewUtils.styleLabel(play1Text, bgColor, textColor);
        final int ANDROID_ICON = R.drawable.android;
        Drawable androidIcon = getDrawable(ANDROID_ICON);
        filter = new PorterDuffColorFilter(accentColor, multiply);
        androidIcon.setColorFilter(filter);
        ImageView play1Icon = findViewById(R.id.play1Icon);
        play1Icon.setImageDrawable(androidIcon);
        TextView helpText = findViewById(R.id.helpTV);
        helpText.setTextColor(accentColor);
        ViewUtils.styleLabel(helpText, bgColor, textColor);
        final int RULES_DRAWABLE = R.drawable.rules;
        Drawable rulesIcon = getDrawable(RULES_DRAWABLE);
        filter = new PorterDuffColorFilter(accentColor, multiply);
        rulesIcon.setColorFilter(filter);
        ImageView helpIcon = findViewById(R.id.helpIcon);
        helpIcon.setImageDrawable(rulesIcon);
        TextView setupText = findViewById(R.id.setTV);
        setupText.setTextColor(accentColor);
        ViewUtils.styleLabel(setupText, bgColor, textColor);
        final int GEAR_DRAWABLE = R.drawable.gear;
        Drawable gear = getDrawable(GEAR_DRAWABLE);
        filter = new PorterDuffColorFilter(accentColor, multiply);
        gear.setColorFilter(filter);
        ImageView setIcon = findViewById(R.id.setIcon);
        setIcon.setImageDrawable(gear);
        TextView shareText = findViewById(R.id.shareTV);
        shareText.setTextColor(accentColor);
        ViewUtils.styleLabel(shareText, bgColor, textColor);
        final int SHARE_DRAWABLE = R.drawable.share;
        Drawable shareIcon = getDrawable(SHARE_DRAWABLE);
        filter = new PorterDuffColorFilter(accentColor, multiply);
        shareIcon.setColorFilter(filter);
        ImageView shareIconView = findViewById(R.id.shareIcon);
        shareIconView.setImageDrawable(shareIcon);
        TextView rateText = findViewById(R.id.rateTV);
        rateText.setTextColor(accentColor);
        ViewUtils.styleLabel(rateText, bgColor, textColor);
        final int RATE_DRAWABLE = R.drawable.rate;
        Drawable rateIcon = getDrawable(RATE_DRAWABLE);
        filter = new PorterDuffColorFilter(accentColor, multiply);
        rateIcon.setColorFilter(filter);
        ImageView rateIconView = findViewById(R.id.rateIcon);
        rateIconView.setImageDrawable(rateIcon);
        TextView missText = findViewById(R.id.missTV);
        missText.setTextColor(accentColor);
        ViewUtils.styleLabel(missText, bgColor, textColor);
        final int MISS_DRAWABLE = R.drawable.missed;
        Drawable missIcon = getDrawable(MISS_DRAWABLE);
        filter = new PorterDuffColorFilter(accentColor, multiply);
        missIcon.setColorFilter(filter);
        ImageView missIconView = findViewById(R.id.missIcon);
        missIconView.setImageDrawable(missIcon);
        subButton = findViewById(R.id.subbut);
        startGameButton.setTextColor(accentColor);
        ViewUtils.styleButton(startGameButton, bgColor, textColor, font);
        TextView rulesTextView = findViewById(R.id.ruleTV);
        String rulesText = rulesTextView.getText().toString();
        rulesTextView.setText(rulesText);
        // ScrollingMovementMethod lets the rules text scroll inside its own TextView.
        ScrollingMovementMethod scrollMethod = new ScrollingMovementMethod();
        rulesTextView.setMovementMethod(scrollMethod);

        // Change listeners are built with 0, 1 and 2 for voice, full voice and usewar.
        // soundCheckBox gets no change listener; setSaveClick reads its state.
        CompoundButton.OnCheckedChangeListener checkListener = new CheckChangeListener(this, 0);
        voiceCheckBox.setOnCheckedChangeListener(checkListener);

        checkListener = new CheckChangeListener(this, 1);
        fullVoiceCheckBox.setOnCheckedChangeListener(checkListener);

        checkListener = new CheckChangeListener(this, 2);
        useWarCheckBox.setOnCheckedChangeListener(checkListener);

        recButton = findViewById(R.id.recBut);
        recButton.setTextColor(accentColor);
        ViewUtils.styleButton(recButton, bgColor, textColor, font);

        // The record button reacts to raw touches through GameTouchListener with 1; the time and
        // score minus and plus labels below share touchListener, built with 0.
        View.OnTouchListener recTouchListener = new GameTouchListener(this, 1);
        recButton.setOnTouchListener(recTouchListener);

        npMinusText = findViewById(R.id.npM);
        npPlusText = findViewById(R.id.npP);
        wordButton = findViewById(R.id.wordBut);
        wordButton.setTextColor(accentColor);
        ViewUtils.styleButton(wordButton, bgColor, textColor, font);
        backButton = findViewById(R.id.gbBack);
        backButton.setTextColor(accentColor);
        ViewUtils.styleButton(backButton, bgColor, textColor, font);
        clearButton = findViewById(R.id.gbClear);
        clearButton.setTextColor(accentColor);
        ViewUtils.styleButton(clearButton, bgColor, textColor, font);
        pauseButton = findViewById(R.id.gbPause);
        pauseButton.setTextColor(accentColor);
        ViewUtils.styleButton(pauseButton, bgColor, textColor, font);
        stopButton = findViewById(R.id.gbStop);
        stopButton.setTextColor(accentColor);
        ViewUtils.styleButton(stopButton, bgColor, textColor, font);
        Button cancelButton = findViewById(R.id.setCancelBut);
        cancelButton.setTextColor(accentColor);
        ViewUtils.styleButton(cancelButton, bgColor, textColor, font);
        Button saveButton = findViewById(R.id.setSaveBut);
        saveButton.setTextColor(accentColor);
        ViewUtils.styleButton(saveButton, bgColor, textColor, font);
        Button closeButton = findViewById(R.id.ruleCloseBut);
        closeButton.setTextColor(accentColor);
        ViewUtils.styleButton(closeButton, bgColor, textColor, font);
        Button endButton = findViewById(R.id.endGameBut);
        endButton.setTextColor(accentColor);
        ViewUtils.styleButton(endButton, bgColor, textColor, font);

        if (keyboard != null)
        {
            keyboard = null;
        }

        // langIndex 1 selects the English layout; any other value, including 0 for Russian,
        // selects the Russian one. attachBaseContext runs before onCreate, so langIndex already
        // holds the saved or detected language.
        final int ENGLISH_LAYOUT = R.layout.keybeng;
        final int RUSSIAN_LAYOUT = R.layout.keybru;

        int layoutId;
        if (langIndex == 1)
        {
            layoutId = ENGLISH_LAYOUT;
        }
        else
        {
            layoutId = RUSSIAN_LAYOUT;
        }

        keyboard = new Keyboard(this, layoutId);
        keyboardView = findViewById(R.id.wKeyboard);
        keyboardView.setKeyboard(keyboard);
        final int BG_COLOR = 0;
        // Colour 0 is fully transparent, so the animated background shows through the keyboard.
        keyboardView.setBackgroundColor(BG_COLOR);
        final boolean PREVIEW_ENABLED = false;
        keyboardView.setPreviewEnabled(PREVIEW_ENABLED);
        keyboardView.setOnKeyboardActionListener(keyActionListener);

        // The same wKeyboard view is looked up again as SKeyboardView, so customKeyboardView and
        // keyboardView are one object, and a setting made through either applies to both.
        customKeyboardView = findViewById(R.id.wKeyboard);
        customKeyboardView.setDownListener(downListener);
        final int CUSTOM_NTFN = 2;
        AccessibilityHelper customHelper = new AccessibilityHelper(CUSTOM_NTFN);
        customKeyboardView.setAccessibilityDelegate(customHelper);

        keyboardView.setAccessibilityDelegate(new AccessibilityHelper(3));

        final int PLUS_DRAWABLE = R.drawable.plus;
        Drawable plusIcon = getDrawable(PLUS_DRAWABLE);
        PorterDuff.Mode porterMode = PorterDuff.Mode.MULTIPLY;
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(accentColor, porterMode);
        plusIcon.setColorFilter(colorFilter);

        final int MINUS_DRAWABLE = R.drawable.minus;
        Drawable minusIcon = getDrawable(MINUS_DRAWABLE);
        colorFilter = new PorterDuffColorFilter(accentColor, porterMode);
        minusIcon.setColorFilter(colorFilter);

        TextView npPlusLabel = findViewById(R.id.npP);
        ViewUtils.styleLabel(npPlusLabel, bgColor, textColor);
        ImageView npPlusIcon = findViewById(R.id.npPim);
        npPlusIcon.setImageDrawable(plusIcon);

        TextView npMinusLabel = findViewById(R.id.npM);
        ViewUtils.styleLabel(npMinusLabel, bgColor, textColor);
        ImageView npMinusIcon = findViewById(R.id.npMim);
        npMinusIcon.setImageDrawable(minusIcon);

        TextView timeMinusText = findViewById(R.id.tmM);
        ViewUtils.styleLabel(timeMinusText, bgColor, textColor);
        timeMinusText.setOnTouchListener(touchListener);
        ImageView timeMinusIcon = findViewById(R.id.tmMim);
        timeMinusIcon.setImageDrawable(minusIcon);

        TextView timePlusText = findViewById(R.id.tmP);
        ViewUtils.styleLabel(timePlusText, bgColor, textColor);
        timePlusText.setOnTouchListener(touchListener);
        ImageView timePlusIcon = findViewById(R.id.tmPim);
        timePlusIcon.setImageDrawable(plusIcon);

        TextView scoreMinusText = findViewById(R.id.scM);
        ViewUtils.styleLabel(scoreMinusText, bgColor, textColor);
        scoreMinusText.setOnTouchListener(touchListener);
        ImageView scoreMinusIcon = findViewById(R.id.scMim);
        scoreMinusIcon.setImageDrawable(minusIcon);

        TextView scorePlusText = findViewById(R.id.scP);
        ViewUtils.styleLabel(scorePlusText, bgColor, textColor);
        scorePlusText.setOnTouchListener(touchListener);
        ImageView scorePlusIcon = findViewById(R.id.scPim);
        scorePlusIcon.setImageDrawable(plusIcon);

        currentPlayerText = findViewById(R.id.pcurtv);
        player1ScoreText = findViewById(R.id.p1tv);
        player2ScoreText = findViewById(R.id.p2tv);
        player3ScoreText = findViewById(R.id.p3tv);
        player4ScoreText = findViewById(R.id.p4tv);
        speechReady = false;

        Log.e("GARRANO", "anim MAIN run");

        // The background is cleared and then set to gradient_list, which must be an animation-list
        // because it is cast to AnimationDrawable. Frames fade in over 10 ms and out over 4000 ms,
        // and start makes them cycle.
        FrameLayout animFrame = findViewById(R.id.mainFrame);
        final int NO_BG = 0;
        animFrame.setBackgroundResource(NO_BG);
        final int LIST_GRADIENT = R.drawable.gradient_list;
        animFrame.setBackgroundResource(LIST_GRADIENT);
        Drawable bgDrawable = animFrame.getBackground();
        AnimationDrawable animDrawable = (AnimationDrawable) bgDrawable;
        final int FADE_IN = 10;
        animDrawable.setEnterFadeDuration(FADE_IN);
        final int FADE_OUT = 4000;
        animDrawable.setExitFadeDuration(FADE_OUT);
        animDrawable.start();

        // With the microphone already granted, recognition is prepared directly; otherwise
        // checkAudioPermission shows its dialog, or does nothing if a refusal was stored.
        Context context = getApplicationContext();
        final String RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;
        int pid = android.os.Process.myPid();
        int uid = android.os.Process.myUid();
        int permissionResult = context.checkPermission(RECORD_AUDIO, pid, uid);
        boolean hasMicPermission = permissionResult == PackageManager.PERMISSION_GRANTED;

        if (hasMicPermission)
        {
            startSpeechRecognition();
        }
        else
        {
            checkAudioPermission();
        }

        // ttsActive is not set here, and speakText drops all speech until it is true.
        Context ttsContext = getApplicationContext();
        TtsInitListener ttsListener = new TtsInitListener(this);
        tts = new TextToSpeech(ttsContext, ttsListener);

        // new Handler() binds to the current thread's looper, which in onCreate is the main one,
        // so DelayedActionRunnable with 4 runs on the UI thread 100 ms later.
        Handler h = new Handler();
        Runnable updateRunnable = new DelayedActionRunnable(this, 4);
        final long INIT_DELAY = 100L;
        h.postDelayed(updateRunnable, INIT_DELAY);

        // The title bounces in 2700 ms cycles forever.
        TextView appNameText = findViewById(R.id.appTV);
        YoYo.AnimationComposer composer = YoYo.with(Techniques.Bounce);
        composer = composer.duration(2700L);
        final int INFINITE_REPEAT = ValueAnimator.INFINITE;
        composer = composer.repeat(INFINITE_REPEAT);
        composer.playOn(appNameText);
    }

    /**
     * Releases what the activity holds: both timers, a leftover buy dialog through
     * DelayedActionRunnable with 3, the speech recogniser, the text-to-speech engine and the
     * database. Each of these releases is guarded by a null check, so it also copes with objects
     * that onCreate never created.
     */
    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        cancelInactivityTimer();
        cancelTurnTimer();
        if (buyDialog != null) {
            runOnUiThread(new DelayedActionRunnable(this, 3));
        }
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        if (database != null) {
            database.close();
        }
    }

    /**
     * Silences speech, pauses a running game and removes every callback on delayHandler, which
     * drops a computer move waiting there.
     */
    @Override
    public final void onStop()
    {
        Log.e("GARRANO", "on stop");
        if (tts != null) {
            tts.stop();
        }
        // pauseButton is passed because pauseClick casts its argument to Button to relabel it, and
        // null would fail there.
        if (gameRunning && !paused) {
            // A running game is paused when the activity stops, so the turn clock does not run out
            // while the app is in the background. A game already paused stays paused.
            pauseClick(pauseButton);
        }
        delayHandler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    /**
     * Moves play to the next player after an accepted word and decides whether the game goes on.
     * Example: with 3 players, player 3 wraps to player 1. The game ends if an active player has
     * reached scoreTarget, if wordsFound has reached maxWords or if wordList is empty. Otherwise
     * the turn clock restarts and, after 50 ms, the word with its points and the next player's
     * name are spoken; an empty word leaves only the next-player part.
     */
    public final void advanceTurn(String word)
    {
        currentPlayer++;
        if (currentPlayer > playerCount)
        {
            currentPlayer = 1;
        }

        // clearClick empties the word field for the next player and, with full voice, speaks the
        // cleared-word message.
        clearClick(null);
        updatePlayerLabels();

        // Only the first playerCount slots are checked, so scores in unused slots cannot end the
        // game.
        for (int i = 0; i < playerCount; i++)
        {
            PlayerState player = players[i];
            if (player.score >= scoreTarget)
            {
                showResults();
                return;
            }
        }

        boolean canContinue = wordsFound < maxWords && wordList.size() != 0;
        if (canContinue)
        {
            startTurnTimer();
        }
        else
        {
            showResults();
            return;
        }

        PlayerState localPlayers = players[currentPlayer - 1];
        String nextPlayerName = localPlayers.name;

        // Example: cat with Player 2 next gives "cat  +3", four spaces, then the now_player text
        // and Player 2.
        String message = "";
        if (word.length() > 0)
        {
            message = word + "  +" + word.length();
        }

        if (playsAgainstComputer && currentPlayer == 2)
        {
            message = message + "    " + getResources().getString(R.string.now_player) + " " + getResources().getString(R.string.android_name);
        }
        else
        {
            message = message + "    " + getResources().getString(R.string.now_player) + " " + nextPlayerName;
        }

        String speechText = message;

        Handler handler = new Handler();
        DelayedSpeakRunnable speakRunnable = new DelayedSpeakRunnable(this, speechText, 1);
        handler.postDelayed(speakRunnable, 50L);

        // Against the computer, slot 2 is the computer, so its turn is started automatically.
        if (playsAgainstComputer)
        {
            if (currentPlayer == 2)
            {
                startComputerTurn();
            }
        }
    }

    /**
     * Handles a list of purchases delivered with result; nothing happens unless result.b is 0 and
     * the list is not null. Each purchase that passes the state check unlocks the full version at
     * once if its JSON marks it acknowledged. Otherwise an acknowledgement request is sent first,
     * and the unlock depends on its result.
     */
    public final void q(f0.g_2 result, List purchases)
    {
        if (result.b == 0 && purchases != null)
        {
            for (Purchase purchase : (List<Purchase>) purchases)
            {
                // purchaseState 4 maps to 2 and the purchase is skipped. Every other value,
                // including a missing one read as 1, maps to 1 and the purchase is handled.
                // Example: 0 maps to 1 and goes on.
                int stateCode = purchase.c.optInt("purchaseState", 1);

                final int PENDING_STATE = 4;
                int purchaseState = stateCode != PENDING_STATE ? 1 : 2;

                final int PURCHASED = 1;
                if (purchaseState != PURCHASED)
                {
                    continue;
                }

                JSONObject purchaseJson = purchase.c;
                // A missing acknowledged flag reads as true, so such a purchase unlocks the full
                // version with no acknowledgement request.
                boolean acknowledged = purchaseJson.optBoolean("acknowledged", true);
                if (acknowledged)
                {
                    markFullVersionPurchased();
                    continue;
                }

                // The token comes from token, or else from purchaseToken. optString returns an
                // empty string for a missing key, so a purchase with neither key reaches the
                // isEmpty check below and reports q_2.h with 26.
                String purchaseToken = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
                if (purchaseToken == null)
                {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                f0.a_2 ackParams = new f0.a_2(0);
                ackParams.a = purchaseToken;
                c_2 client = billingClient;

                f0.g_2 ackResult;
                k2 logEvent;
                // Each outcome is reported through client.g with 3 as the middle number. When
                // client.f returns non-null, the loop moves on without reporting or unlocking
                // here; when it returns null, the result of client.d() is reported with 25.
                if (!client.a())
                {
                    ackResult = q_2.k;
                    logEvent = f0.o_2.a(2, 3, ackResult);
                }
                else
                {
                    int errorCode;
                    if (TextUtils.isEmpty(ackParams.a))
                    {
                        t_2.e("BillingClient", "Please provide a valid purchase token.");
                        ackResult = q_2.h;
                        errorCode = 26;
                    }
                    else if (!client.l)
                    {
                        ackResult = q_2.b;
                        errorCode = 27;
                    }
                    else
                    {
                        if (client.f(new l_2(client, ackParams, this, 2), 30000L,
                                new j.h_2(client, this, 6), client.b()) != null)
                        {
                            continue;
                        }
                        ackResult = client.d();
                        errorCode = 25;
                    }
                    logEvent = f0.o_2.a(errorCode, 3, ackResult);
                }
                client.g(logEvent);
                // The full version is unlocked here only when the reported result's b is 0.
                if (ackResult.b == 0)
                {
                    markFullVersionPurchased();
                }
            }
        }
    }

    /**
     * Records the unlock in memory and in the activity's own preferences, then hides the buy
     * button.
     */
    public final void markFullVersionPurchased()
    {
        fullVersion = true;
        saveFullVersionFlag();
        int visibility = fullVersion ? View.GONE : View.VISIBLE;
        subButton.setVisibility(visibility);
    }

    /**
     * Plays one of three short sounds unless sound is off: 3 is the win sound that showResults
     * uses, 2 the error sound of showWrongWordFeedback, and any other value, such as wordClick's
     * 1, plays ok. Each call makes its own MediaPlayer.
     */
    public final void playSound(int soundType)
    {
        if (!soundEnabled)
        {
            return;
        }

        int soundResId = R.raw.ok;

        final int SOUND_SUCCESS = 3;
        final int SOUND_ERROR = 2;

        if (soundType == SOUND_SUCCESS)
        {
            soundResId = R.raw.win;
        }
        else if (soundType == SOUND_ERROR)
        {
            soundResId = R.raw.no;
        }

        MediaPlayer player = MediaPlayer.create(this, soundResId);
        // Each player is released once its sound has played.
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }

    /**
     * Saves the settings screen. All four names are checked first, so a name shorter than 2
     * characters aborts with a toast before anything, the language included, is stored. The method
     * then stores the language, names and checkbox states, hides the soft keyboard and returns to
     * the menu; a changed language also restarts the activity.
     */
    public void setSaveClick(View view)
    {
        EditText nameField;

        for (int i = 0; i < 4; i++)
        {
            String tag = "etpname" + Integer.toString(i + 1);
            nameField = settingsFrame.findViewWithTag(tag);
            Editable nameEditable = nameField.getText();
            String nameText = nameEditable.toString();
            int minLength = 2;

            if (nameText.length() < minLength)
            {
                String message = getResources().getString(R.string.tooshort);
                int duration = Toast.LENGTH_LONG;
                Toast toast = Toast.makeText(this, message, duration);
                toast.show();
                return;
            }
        }

        // prefsChanged ends up true only when the spinner position differs from langIndex; changed
        // names or checkboxes alone never cause a restart.
        boolean prefsChanged = true;
        SharedPreferences.Editor editor = prefs.edit();

        Spinner languageSpinner = findViewById(R.id.langSpinner);

        if (langIndex == languageSpinner.getSelectedItemPosition())
        {
            prefsChanged = false;
        }

        int newLangIndex = languageSpinner.getSelectedItemPosition();
        langIndex = newLangIndex;

        SharedPreferences otherPrefs = prefs;
        String prefKey = "lang";
        // The language is written through its own editor and applied at once, apart from editor,
        // which is applied below.
        otherPrefs.edit().putInt(prefKey, langIndex).apply();

        for (int i = 0; i < 4; i++)
        {
            int playerIndex = i + 1;
            String playerTag = "etpname" + Integer.toString(playerIndex);

            EditText nameField2 = settingsFrame.findViewWithTag(playerTag);
            Editable nameEditable2 = nameField2.getText();
            String newName = nameEditable2.toString();
            players[i].name = newName;

            String prefKey2 = "pname" + Integer.toString(playerIndex);
            String playerName = players[i].name;
            editor.putString(prefKey2, playerName);
        }

        voiceEnabled = voiceCheckBox.isChecked();
        soundEnabled = soundCheckBox.isChecked();
        fullVoiceEnabled = fullVoiceCheckBox.isChecked();
        useWarEnabled = useWarCheckBox.isChecked();

        editor.putBoolean("voice", voiceEnabled);
        editor.putBoolean("sound", soundEnabled);
        editor.putBoolean("fullvoice", fullVoiceEnabled);
        editor.putBoolean("usewar", useWarEnabled);

        editor.apply();

        try
        {
            // getCurrentFocus returns null when nothing has focus; the exception that follows is
            // caught and logged, so saving still finishes.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            View currentFocus = getCurrentFocus();
            IBinder windowToken = currentFocus.getWindowToken();
            int flags = 0;
            imm.hideSoftInputFromWindow(windowToken, flags);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.e("GARRANO", "hide keyb err");
        }

        final int SHOW_BUTTONS = View.VISIBLE;
        buttonsFrame.setVisibility(SHOW_BUTTONS);

        final int HIDE = View.GONE;
        settingsFrame.setVisibility(HIDE);

        // Starting a fresh MainActivity and finishing this one makes attachBaseContext run again
        // with the stored lang, so resources load in the new language.
        if (prefsChanged)
        {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Opens the settings screen filled from current state: the spinner at langIndex, the names
     * from players with letterFilter on each field, and the checkboxes from the flags. The spinner
     * order, Russian then English, matches langIndex 0 and 1, and setSaveClick reads the position
     * back as the index. Also starts the inactivity timer.
     */
    public void setclick(View view)
    {
        int buttonsHidden = View.GONE;
        buttonsFrame.setVisibility(buttonsHidden);

        int settingsVisible = View.VISIBLE;
        settingsFrame.setVisibility(settingsVisible);

        String[] languageOptions = {"Russian", "English"};

        Spinner languageSpinner = findViewById(R.id.langSpinner);
        Context context = this;
        int layoutRes = R.layout.lang_spinner;

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, layoutRes, languageOptions);
        int dropdownRes = R.layout.lang_spinner_drop;
        adapter.setDropDownViewResource(dropdownRes);
        languageSpinner.setAdapter(adapter);
        languageSpinner.setSelection(langIndex);

        int i = 0;
        while (true)
        {
            final int MAX_PLAYERS = 4;
            if (i >= MAX_PLAYERS)
            {
                break;
            }

            int tagNumber = i + 1;
            String tag = "etpname" + Integer.toString(tagNumber);

            EditText nameField = settingsFrame.findViewWithTag(tag);
            PlayerState playerState = players[i];
            String playerName = playerState.name;
            nameField.setText(playerName);

            InputFilter[] filters = new InputFilter[1];
            filters[0] = letterFilter;
            nameField.setFilters(filters);
            i++;
        }

        // The change listener fires inside setChecked, so ignoreChecks is true while these three
        // boxes are set from code. Sound has no listener and is set after the flag is lowered.
        ignoreChecks = true;

        voiceCheckBox.setChecked(voiceEnabled);
        fullVoiceCheckBox.setChecked(fullVoiceEnabled);
        useWarCheckBox.setChecked(useWarEnabled);

        ignoreChecks = false;

        soundCheckBox.setChecked(soundEnabled);

        startInactivityTimer();
    }

    /**
     * Reads the options screen and hands the rest of the start to WordLoaderTask on a background
     * thread. With no letters selected it only shows a notice. The player count is stripped of
     * spaces because the play handlers write it padded, as " 2 ".
     */
    public void startGameClick(View view)
    {
        timeoutCount = 0;
        if (selectedLetters.length() == 0)
        {
            String msg = getResources().getString(R.string.no_letters);
            showNotice(msg);
            return;
        }

        scoreTarget = ViewUtils.parseNumber(scoreEdit.getText().toString());
        roundSeconds = ViewUtils.parseNumber(timeEdit.getText().toString());

        String rawPlayers = playersEdit.getText().toString();
        String trimmedPlayers = rawPlayers.replaceAll(" ", "");
        playerCount = ViewUtils.parseNumber(trimmedPlayers);

        // rb1 checked means words must start with the selected letters; otherwise they must
        // contain each of them, as wordClick checks.
        RadioButton modeToggle = findViewById(R.id.rb1);
        startsWithMode = modeToggle.isChecked();

        WordLoaderTask loader = new WordLoaderTask(this);
        // THREAD_POOL_EXECUTOR runs the task in parallel rather than on AsyncTask's default serial
        // executor, so another queued AsyncTask cannot hold it up.
        Executor threadPool = AsyncTask.THREAD_POOL_EXECUTOR;
        loader.executeOnExecutor(threadPool);
    }

    /**
     * Creates the recogniser with SpeechResultListener and stores the recognition intent in
     * speechIntent: ru and ru for langIndex 0, otherwise en and en-US, with the free-form model
     * and one result. speechReady is set only after all of this succeeded. On failure a speech_err
     * toast is shown and speechReady keeps its previous value.
     */
    public final void startSpeechRecognition()
    {
        try
        {
            SpeechRecognizer recognizer = SpeechRecognizer.createSpeechRecognizer(this);
            speechRecognizer = recognizer;

            RecognitionListener listener = new SpeechResultListener(this);
            speechRecognizer.setRecognitionListener(listener);

            String action = RecognizerIntent.ACTION_RECOGNIZE_SPEECH;
            Intent intent = new Intent(action);
            speechIntent = intent;

            final int LANG_RUSSIAN = 0;
            int langSelection = langIndex;

            if (langSelection == LANG_RUSSIAN)
            {
                String extraKey = RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE;
                String langCode = "ru";
                speechIntent.putExtra(extraKey, langCode);

                extraKey = RecognizerIntent.EXTRA_LANGUAGE;
                langCode = "ru";
                speechIntent.putExtra(extraKey, langCode);
            }
            else
            {
                String extraKey = RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE;
                String langCode = "en";
                speechIntent.putExtra(extraKey, langCode);

                extraKey = RecognizerIntent.EXTRA_LANGUAGE;
                langCode = "en-US";
                speechIntent.putExtra(extraKey, langCode);
            }

            String extraKey = RecognizerIntent.EXTRA_LANGUAGE_MODEL;
            String langCode = RecognizerIntent.LANGUAGE_MODEL_FREE_FORM;
            speechIntent.putExtra(extraKey, langCode);

            extraKey = RecognizerIntent.EXTRA_MAX_RESULTS;
            final int MAX_RESULTS = 1;
            speechIntent.putExtra(extraKey, MAX_RESULTS);

            speechReady = true;
        }
        catch (Exception e)
        {
            e.printStackTrace();

            int msgRes = R.string.speech_err;
            String errorMsg = getResources().getString(msgRes);
            int toastDuration = Toast.LENGTH_SHORT;

            Toast toast = Toast.makeText(this, errorMsg, toastDuration);
            toast.show();
        }
    }

    /**
     * Stores hasfull in getPreferences(0), the activity's private preferences file, not in the
     * default prefs the rest of the activity uses; commit writes it synchronously. Then
     * DelayedActionRunnable with 2 runs on the UI thread.
     */
    public final void saveFullVersionFlag()
    {
        int mode = 0;
        SharedPreferences preferences = getPreferences(mode);

        SharedPreferences.Editor editor = preferences.edit();
        String key = "hasfull";
        boolean value = fullVersion;
        editor.putBoolean(key, value);
        editor.commit();

        DelayedActionRunnable action = new DelayedActionRunnable(this, 2);
        runOnUiThread(action);
    }

    /**
     * Refreshes the turn label and the four score labels from players and currentPlayer. Slots 3
     * and 4 are blanked when playerCount is below 3 or 4, and in computer mode slot 2 shows the
     * computer's name. Example: with currentPlayer 3 of 3, player3ScoreText gets highlightColor,
     * the other labels are white, and player4ScoreText is empty.
     */
    public final void updatePlayerLabels()
    {
        final int SECOND_PLAYER = 2;
        final int THIRD_PLAYER = 3;
        final int FOURTH_PLAYER = 4;

        PlayerState[] localPlayers = players;
        TextView playerLabel;
        StringBuilder messageBuilder;

        // Against the computer, the computer's name replaces player 2's name in both labels.
        if (playsAgainstComputer && currentPlayer == SECOND_PLAYER)
        {
            playerLabel = currentPlayerText;
            messageBuilder = new StringBuilder();
            messageBuilder.append(getResources().getString(R.string.now_player));
            messageBuilder.append(" - ");
            messageBuilder.append(getResources().getString(R.string.android_name));
        }
        else
        {
            playerLabel = currentPlayerText;
            messageBuilder = new StringBuilder();
            messageBuilder.append(getResources().getString(R.string.now_player));
            messageBuilder.append(" - ");
            messageBuilder.append(localPlayers[currentPlayer - 1].name);
        }

        String labelText = messageBuilder.toString();
        playerLabel.setText(labelText);

        String scoreText = localPlayers[0].name + " : " + localPlayers[0].score;
        player1ScoreText.setText(scoreText);

        if (playsAgainstComputer)
        {
            TextView secondPlayerLabel = player2ScoreText;
            String androidName = getResources().getString(R.string.android_name);
            String score = " : " + localPlayers[1].score;
            String scoreText2 = androidName + score;
            secondPlayerLabel.setText(scoreText2);
        }
        else
        {
            TextView secondPlayerLabel = player2ScoreText;
            String name = localPlayers[1].name;
            String score = " : " + localPlayers[1].score;
            String scoreText2 = name + score;
            secondPlayerLabel.setText(scoreText2);
        }

        if (playerCount >= THIRD_PLAYER)
        {
            TextView thirdPlayerLabel = player3ScoreText;
            String name = localPlayers[2].name;
            String score = " : " + localPlayers[2].score;
            String scoreText3 = name + score;
            thirdPlayerLabel.setText(scoreText3);
        }
        else
        {
            player3ScoreText.setText("");
        }

        if (playerCount >= FOURTH_PLAYER)
        {
            TextView fourthPlayerLabel = player4ScoreText;
            String name = localPlayers[3].name;
            String score = " : " + localPlayers[3].score;
            String scoreText4 = name + score;
            fourthPlayerLabel.setText(scoreText4);
        }
        else
        {
            TextView fourthPlayerLabel = player4ScoreText;
            String emptyText = "";
            fourthPlayerLabel.setText(emptyText);
        }

        // Used for every player who is not on turn.
        int textColorDefault = Color.WHITE;
        TextView player1Label = player1ScoreText;

        if (currentPlayer == 1)
        {
            int highlightColor = this.highlightColor;
            player1Label.setTextColor(highlightColor);
        }
        else
        {
            player1Label.setTextColor(textColorDefault);
        }

        if (currentPlayer == SECOND_PLAYER)
        {
            TextView player2Label = this.player2ScoreText;
            int highlightColor = this.highlightColor;
            player2Label.setTextColor(highlightColor);
        }
        else
        {
            TextView player2Label = this.player2ScoreText;
            player2Label.setTextColor(textColorDefault);
        }

        if (currentPlayer == THIRD_PLAYER)
        {
            TextView player3Label = player3ScoreText;
            int highlightColor = this.highlightColor;
            player3Label.setTextColor(highlightColor);
        }
        else
        {
            player3ScoreText.setTextColor(textColorDefault);
        }

        TextView player4Label = player4ScoreText;

        if (currentPlayer == FOURTH_PLAYER)
        {
            int highlightColor = this.highlightColor;
            player4Label.setTextColor(highlightColor);
        }
        else
        {
            player4Label.setTextColor(textColorDefault);
        }
    }

    /**
     * Speaks text after 1 second through DelayedSpeakRunnable with 4, but only when voice is on
     * and ttsActive is set; otherwise the text is dropped, not queued. A Handler bound to the main
     * looper posts to the UI thread whichever thread calls this.
     */
    public final void speakText(String text)
    {
        boolean voiceActive = voiceEnabled;
        if (!voiceActive)
        {
            return;
        }

        boolean ttsAvailable = ttsActive;
        if (ttsAvailable)
        {
            Looper mainLooper = Looper.getMainLooper();
            Handler handler = new Handler(mainLooper);

            long delayMs = 1000L;
            Runnable speakRunnable = new DelayedSpeakRunnable(this, text, 4);
            handler.postDelayed(speakRunnable, delayMs);
        }
    }

    /**
     * Checks the typed word and, when it is accepted, scores it and passes the turn. The checks
     * run in order: at least 2 letters, not used before by anyone, fits the selected letters,
     * present in wordList. Only a repeated word costs a point; the other failures show a notice
     * and clear the field. Submitting also stops speech and ends a pause.
     */
    public void wordClick(View view)
    {
        String word;
        PlayerState player;
        String failureMsg;
        int earlierWordIndex;

        timeoutCount = 0;

        if (tts != null)
        {
            tts.stop();
        }

        resumeGame();

        word = wordTextView.getText().toString();
        // The word is lowercased before every comparison below.
        word = word.toLowerCase();

        boolean isTooShort = word.length() <= 1;
        int statusMsgId;

        if (isTooShort)
        {
            statusMsgId = R.string.onlet;
            String errorMsg = getResources().getString(statusMsgId);
            showNotice(errorMsg);
            return;
        }

        PlayerState[] players = this.players;
        boolean isDuplicate = false;
        int i;

        // All four players' word lists are searched, including slots not in this game.
        for (i = 0; i < 4; i++)
        {
            PlayerState state = players[i];
            ArrayList<String> usedWords = state.words;
            int index = usedWords.indexOf(word);

            if (index != -1)
            {
                isDuplicate = true;
                break;
            }
        }

        // This check must stay ahead of the wordList lookup: an accepted word is removed from
        // wordList, so if the lookup came first, a repeated word would get the penalty-free
        // not_found notice instead.
        if (isDuplicate)
        {
            int wasResId = R.string.word_was;
            failureMsg = getResources().getString(wasResId);
            showWrongWordFeedback(1, failureMsg);
            wordTextView.setText("");
            return;
        }

        if (startsWithMode)
        {
            String lettersStart = selectedLetters;
            boolean startsValid = word.startsWith(lettersStart);
            if (!startsValid)
            {
                int notFitId = R.string.not_fit_sl;
                String message = getResources().getString(notFitId);
                showNotice(message);

                wordTextView.setText("");
                return;
            }
        }
        else
        {
            // Each selected letter only has to occur somewhere, and one occurrence meets a
            // repeated letter too. Example: with ka selected, bank passes here, while in
            // starts-with mode it fails because it does not start with ka.
            for (i = 0; i < selectedLetters.length(); i++)
            {
                char letter = selectedLetters.charAt(i);
                String letterStr = Character.toString(letter);
                boolean containsLetter = word.contains(letterStr);

                if (!containsLetter)
                {
                    int notFitId = R.string.not_fit_cl;
                    String message = getResources().getString(notFitId);
                    showNotice(message);

                    wordTextView.setText("");
                    return;
                }
            }
        }

        ArrayList wordListRef = wordList;
        earlierWordIndex = wordListRef.indexOf(word);

        if (earlierWordIndex == -1)
        {
            int notFoundId = R.string.not_found;
            String message = getResources().getString(notFoundId);
            showNotice(message);

            wordTextView.setText("");
            return;
        }

        // The clock stops and the remainder is zeroed, so the next player gets a full
        // roundSeconds.
        cancelTurnTimer();
        remainingTurnMs = 0L;
        playSound(1);

        player = players[currentPlayer - 1];
        ArrayList<String> foundWordsRef = player.words;
        foundWordsRef.add(word);

        player = players[currentPlayer - 1];
        int currentTime = player.seconds;
        // wordBonus is added to the player's seconds, the time later shown on the results screen.
        currentTime = currentTime + wordBonus;
        players[currentPlayer - 1].seconds = currentTime;

        // Removing the word keeps it from being accepted again and shrinks the pool that
        // startComputerTurn draws from.
        wordListRef.remove(earlierWordIndex);

        wordsFound = wordsFound + 1;

        // showWordScore must run before advanceTurn: it adds the points, and advanceTurn then
        // refreshes the labels and checks scoreTarget.
        showWordScore(word);
        advanceTurn(word);
    }

    /**
     * Restarts the 60-second timer, a GameCountDownTimer with 1, from the beginning; cancelling
     * first keeps at most one running.
     */
    public final void startInactivityTimer()
    {
        cancelInactivityTimer();

        long inactivityDelay = 60000L;
        int inactivityTimerId = 1;

        GameCountDownTimer newTimer = new GameCountDownTimer(this, inactivityDelay, inactivityTimerId);
        inactivityTimer = newTimer;
        inactivityTimer.start();
    }

    /**
     * Starts the turn clock, a GameCountDownTimer with 0, for the full roundSeconds when
     * remainingTurnMs is 0 and for that remainder otherwise. Example: roundSeconds 60 gives 60000
     * ms. Cancelling first keeps a single clock.
     */
    public final void startTurnTimer()
    {
        cancelTurnTimer();

        long remainingMs = remainingTurnMs;
        long durationMs;

        if (remainingMs == 0L)
        {
            int roundDuration = roundSeconds;
            final int MILLISECONDS_PER_SECOND = 1000;
            durationMs = roundDuration * MILLISECONDS_PER_SECOND;
        }
        else
        {
            durationMs = remainingMs;
        }

        int turnTimerId = 0;
        GameCountDownTimer newTimer = new GameCountDownTimer(this, durationMs, turnTimerId);
        turnTimer = newTimer;
        turnTimer.start();
    }

    /**
     * Runs before onCreate and fixes the app language: the saved lang index if there is one,
     * otherwise Russian for a device language of ru and English for any other, with that choice
     * saved. The context passed to super uses a Locale made from the first two letters of langKey,
     * so all resources load in that language.
     */
    @Override
    public final void attachBaseContext(Context base)
    {
        // Reset on each call, so the saved or detected value is applied from an English starting
        // point.
        langKey = "enlang";
        langIndex = 1;

        final int LANGUAGE_ENGLISH = 1;
        final int LANGUAGE_RUSSIAN = 0;
        final String LANG_EN = "enlang";
        final String LANG_RU = "rulang";
        final String LANG_KEY = "lang";

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(base);
        boolean savedLanguageChecked = sharedPreferences.contains(LANG_KEY);

        if (!savedLanguageChecked)
        {
            Locale deviceLocale = Locale.getDefault();
            String deviceLanguage = deviceLocale.getLanguage();
            String lowerLanguage = deviceLanguage.toLowerCase();
            boolean isRussian = lowerLanguage.equals("ru");

            if (isRussian)
            {
                langKey = LANG_RU;
                langIndex = LANGUAGE_RUSSIAN;
            }
            else
            {
                langKey = LANG_EN;
                langIndex = LANGUAGE_ENGLISH;
            }

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(LANG_KEY, langIndex);
            editor.apply();
        }
        else
        {
            // Only a saved 0 switches langKey to Russian; any other value keeps enlang.
            int savedLangIndex = sharedPreferences.getInt(LANG_KEY, LANGUAGE_ENGLISH);
            langIndex = savedLangIndex;

            boolean isRussianSaved = langIndex == LANGUAGE_RUSSIAN;
            if (isRussianSaved)
            {
                langKey = LANG_RU;
            }
        }

        int langLength = 2;
        String langCode = langKey.substring(0, langLength);
        Locale appLocale = new Locale(langCode);

        Resources resources = base.getResources();
        Configuration baseConfig = resources.getConfiguration();
        Configuration newConfig = new Configuration(baseConfig);

        // Locale.setDefault changes the default locale for the whole process, not just this
        // context.
        Locale.setDefault(appLocale);
        newConfig.setLocale(appLocale);

        Context localizedContext = base.createConfigurationContext(newConfig);
        super.attachBaseContext(localizedContext);
    }

    /**
     * Deletes the last typed letter and ends a pause. An empty field is left alone and a single
     * letter clears it silently. Otherwise the shortened word is spoken after the sword text when
     * full voice is on. Example: cats becomes cat.
     */
    public void backClick(View view)
    {
        int currentLength;
        String word;

        resumeGame();

        currentLength = wordTextView.length();
        final int EMPTY_LENGTH = 0;
        final int SINGLE_CHAR = 1;

        if (currentLength == EMPTY_LENGTH)
        {
            return;
        }

        if (currentLength == SINGLE_CHAR)
        {
            wordTextView.setText("");
            return;
        }

        String currentWord = wordTextView.getText().toString();

        int charToRemove = 1;
        int endIndex = currentWord.length() - charToRemove;
        int startIndex = 0;
        word = currentWord.substring(startIndex, endIndex);
        wordTextView.setText(word);

        String prefix = getResources().getString(R.string.sword);
        String speechText = prefix + " " + word;
        speakIfVoice(speechText);
    }

    /**
     * Empties the word field, speaks the cleared message with full voice and ends a pause.
     * showWrongWordFeedback and advanceTurn call it with null, so their paths end a pause as well.
     */
    public void clearClick(View view)
    {
        wordTextView.setText("");

        String clearMessage = getResources().getString(R.string.swordclear);
        speakIfVoice(clearMessage);

        resumeGame();
    }

    /**
     * Leaves the results or any other screen for the main menu: stops the inactivity timer, marks
     * the game as not running and hides every frame except the menu buttons.
     */
    public void closeClick(View view)
    {
        cancelInactivityTimer();

        int hiddenVisibility = View.GONE;
        int visibleVisibility = View.VISIBLE;

        gameRunning = false;

        resultsFrame.setVisibility(hiddenVisibility);
        gameFrame.setVisibility(hiddenVisibility);
        settingsFrame.setVisibility(hiddenVisibility);
        optionsFrame.setVisibility(hiddenVisibility);
        ruleFrame.setVisibility(hiddenVisibility);

        buttonsFrame.setVisibility(visibleVisibility);
    }

    /**
     * Toggles the full voice box when its row is tapped. ignoreChecks is lowered first, so it is
     * false while the change listener fires inside setChecked.
     */
    public void fullvoiceclick(View view)
    {
        ignoreChecks = false;

        boolean currentFullVoiceState = fullVoiceCheckBox.isChecked();
        boolean newState = !currentFullVoiceState;
        fullVoiceCheckBox.setChecked(newState);
    }

    /**
     * Shows the rules and starts the inactivity timer, which ruleCloseClick stops.
     */
    public void helpclick(View view)
    {
        final int HIDE = View.GONE;
        final int SHOW = View.VISIBLE;

        buttonsFrame.setVisibility(HIDE);
        ruleFrame.setVisibility(SHOW);

        startInactivityTimer();
    }

    /**
     * Opens a chooser for an email to the feedback address, with the misssubj subject and the
     * misswords body; SENDTO with a mailto: URI limits the choice to apps that handle mail.
     */
    public void missclick(View view)
    {
        String mailto = "feedback@mail.example";
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        Uri mailtoUri = Uri.parse("mailto:");
        emailIntent.setData(mailtoUri);

        String[] recipients = new String[]{mailto};
        emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);

        String subjectText = getResources().getString(R.string.misssubj);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subjectText);

        String bodyText = getResources().getString(R.string.misswords);
        emailIntent.putExtra(Intent.EXTRA_TEXT, bodyText);

        String chooserTitle = getResources().getString(R.string.sendemail);
        Intent chooser = Intent.createChooser(emailIntent, chooserTitle);
        startActivity(chooser);
    }

    /**
     * Lowers the player count by one, never below 2. Lowering needs no full-version check, unlike
     * nppclick. Example: 3 becomes 2, and 2 stays.
     */
    public void npmclick(View view)
    {
        EditText editText = findViewById(R.id.etGNP);
        String text = editText.getText().toString();
        text = text.replaceAll(" ", "");

        int value = ViewUtils.parseNumber(text);
        value = value - 1;

        final int MIN_ALLOWED = 2;
        final int MAX_ALLOWED = 4;

        if (value < MIN_ALLOWED || value > MAX_ALLOWED)
        {
            return;
        }

        String newValue = Integer.toString(value);
        editText.setText(newValue);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // intentionally empty
    }

    /**
     * Back steps out one level. Results close to the menu, a running game asks whether to stop,
     * and an open options, settings or rules frame is hidden with the menu shown again. On the
     * menu itself, two presses within 4 seconds exit. Example: a press at 10,000 ms shows the exit
     * toast; another at 12,500 finishes the activity, but one at 15,000 only shows the toast
     * again.
     */
    @Override
    public final void onBackPressed()
    {
        boolean isResultsVisible = resultsFrame.getVisibility() == View.VISIBLE;
        if (isResultsVisible)
        {
            closeClick(null);
            return;
        }

        boolean isGameRunning = gameRunning;
        if (isGameRunning)
        {
            stopGameClick(null);
            return;
        }

        boolean isOptionsFrameVisible = optionsFrame.getVisibility() == View.VISIBLE;
        int hideVisibility = View.GONE;
        int showVisibility = View.VISIBLE;

        if (isOptionsFrameVisible)
        {
            optionsFrame.setVisibility(hideVisibility);
        }
        else
        {
            boolean isSettingsFrameVisible = settingsFrame.getVisibility() == View.VISIBLE;
            if (isSettingsFrameVisible)
            {
                // Backing out of settings stores nothing typed there, as setCancelClick also does.
                settingsFrame.setVisibility(hideVisibility);
            }
            else
            {
                boolean isRuleFrameVisible = ruleFrame.getVisibility() == View.VISIBLE;
                if (isRuleFrameVisible)
                {
                    ruleFrame.setVisibility(hideVisibility);
                }
                else
                {
                    long waitTime = 4000L;
                    boolean shouldExitFast = lastBackPressTime < System.currentTimeMillis() - waitTime;

                    if (shouldExitFast)
                    {
                        String exitMsg = getResources().getString(R.string.exit);
                        backToast = Toast.makeText(this, exitMsg, Toast.LENGTH_SHORT);
                        backToast.show();
                        lastBackPressTime = System.currentTimeMillis();
                    }
                    else
                    {
                        if (backToast != null)
                        {
                            backToast.cancel();
                        }
                        finish();
                    }
                    return;
                }
            }
        }

        buttonsFrame.setVisibility(showVisibility);
    }

    /**
     * Handles the answer to the request identified by AppConfig.requestCode. A grant clears the
     * stored refusal and prepares recognition. A refusal or an empty result is stored in dap, and
     * voice, full voice and usewar are switched off in the fields, the checkboxes and prefs, with
     * ignoreChecks raised while the boxes change. Because dap persists, checkAudioPermission stays
     * silent on later launches.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode != config.AppConfig.requestCode)
        {
            return;
        }

        boolean permissionsGranted = grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED;

        if (permissionsGranted)
        {
            audioPermissionDenied = false;

            SharedPreferences micPrefs = prefs;
            boolean micDenied = false;
            micPrefs.edit().putBoolean("dap", micDenied).commit();

            startSpeechRecognition();
        }
        else
        {
            audioPermissionDenied = true;

            boolean micDenied = true;
            prefs.edit().putBoolean("dap", micDenied).commit();

            voiceEnabled = false;
            prefs.edit().putBoolean("voice", false).commit();

            ignoreChecks = true;
            voiceCheckBox.setChecked(false);

            fullVoiceEnabled = false;
            fullVoiceCheckBox.setChecked(false);
            prefs.edit().putBoolean("fullvoice", false).commit();

            useWarEnabled = false;
            useWarCheckBox.setChecked(false);

            prefs.edit().putBoolean("usewar", false).commit();

            ignoreChecks = false;
        }
    }

    /**
     * Restarts a computer move that onStop dropped from delayHandler: when a game runs and
     * computerTurnPending is still set, the turn clock is cancelled and a new move is scheduled.
     * The main frame is then asked to measure and draw again.
     */
    @Override
    public final void onResume()
    {
        super.onResume();

        Log.e("GARRANO", "on resume");

        boolean gameReady = gameRunning;
        boolean computerTurnPending = this.computerTurnPending;
        if (gameReady && computerTurnPending)
        {
            cancelTurnTimer();
            startComputerTurn();
        }

        mainFrame.requestLayout();
        mainFrame.invalidate();
    }

    /**
     * Called for every touch or key on this activity. While no game runs and the options, rules or
     * settings screen is open, each interaction restarts the 60-second inactivity timer, so it
     * runs out only after a full minute without input.
     */
    @Override
    public final void onUserInteraction()
    {
        Log.e("GARRANO", "Touch anywhere happened");

        boolean gameNotRunning = !gameRunning;
        boolean isOptionsVisible = optionsFrame.getVisibility() == View.VISIBLE;
        boolean isRuleVisible = ruleFrame.getVisibility() == View.VISIBLE;
        boolean isSettingsVisible = settingsFrame.getVisibility() == View.VISIBLE;

        boolean shouldStartTimer = gameNotRunning && (isOptionsVisible || isRuleVisible || isSettingsVisible);
        if (shouldStartTimer)
        {
            startInactivityTimer();
        }

        super.onUserInteraction();
    }

    /**
     * Toggles the pause. Pausing relabels the given view with the resume text and stops the turn
     * clock, and resuming goes through resumeGame. view must be the pause button, since it is cast
     * to Button.
     */
    public void pauseClick(View view)
    {
        TextView pauseBtn = (Button) view;
        boolean isPaused = paused;

        if (isPaused)
        {
            resumeGame();
        }
        else
        {
            paused = true;
            String resumeText = getResources().getString(R.string.resume);
            pauseBtn.setText(resumeText);
            cancelTurnTimer();
        }
    }

    /**
     * Sets up the options screen for a game against the computer: two players, with the minus and
     * plus labels disabled, a target of 80 and 60 seconds per turn, and no letters chosen yet.
     * updateLetterKeys(false) with no letters un-marks every key. The count is written padded, " 2
     * ", which startGameClick strips.
     */
    public void play1click(View view)
    {
        final int PLAYERS_2 = 2;
        final int HUMAN_SCORE = 80;
        final int HUMAN_TIME = 60;

        playsAgainstComputer = true;
        selectedLetters = "";

        speakIfVoice(getResources().getString(R.string.slett));
        updateLetterKeys(false);

        playerCount = PLAYERS_2;

        npMinusText.setEnabled(false);
        npPlusText.setEnabled(false);

        scoreEdit.setText(Integer.toString(HUMAN_SCORE));

        timeEdit.setText(Integer.toString(HUMAN_TIME));

        String playerCountText = " " + Integer.toString(PLAYERS_2) + " ";
        playersEdit.setText(playerCountText);

        buttonsFrame.setVisibility(View.GONE);
        optionsFrame.setVisibility(View.VISIBLE);
        // bringToFront draws the options frame above its siblings in the parent.
        optionsFrame.bringToFront();

        startInactivityTimer();
    }

    /**
     * The same setup as play1click for human players only: playsAgainstComputer is cleared and the
     * minus and plus labels stay usable, so the count can move between 2 and 4.
     */
    public void play2click(View view)
    {
        final int PLAYERS_2 = 2;
        final int HUMAN_SCORE = 80;
        final int HUMAN_TIME = 60;
        final boolean ENABLED = true;

        selectedLetters = "";

        speakIfVoice(getResources().getString(R.string.slett));
        updateLetterKeys(false);

        playerCount = PLAYERS_2;
        playsAgainstComputer = false;

        npMinusText.setEnabled(ENABLED);
        npPlusText.setEnabled(ENABLED);

        scoreEdit.setText(Integer.toString(HUMAN_SCORE));

        timeEdit.setText(Integer.toString(HUMAN_TIME));

        String playerCountText = " " + Integer.toString(PLAYERS_2) + " ";
        playersEdit.setText(playerCountText);

        buttonsFrame.setVisibility(View.GONE);
        optionsFrame.setVisibility(View.VISIBLE);
        optionsFrame.bringToFront();

        startInactivityTimer();
    }

    /**
     * Opens the app's store page in a market app; if no activity handles that URI, the same page
     * opens in a browser instead.
     */
    public void rateclick(View view)
    {
        String packageName = getPackageName();

        try
        {
            String marketUrl = "market://details?id=" + packageName;
            Uri marketUri = Uri.parse(marketUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
            startActivity(intent);
        }
        catch (ActivityNotFoundException anfe)
        {
            String webUrl = "https://play.google.com/store/apps/details?id=" + packageName;
            Uri webUri = Uri.parse(webUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, webUri);
            startActivity(intent);
        }
    }

    /**
     * Closes the rules and stops the inactivity timer that helpclick started.
     */
    public void ruleCloseClick(View view)
    {
        cancelInactivityTimer();
        buttonsFrame.setVisibility(View.VISIBLE);
        ruleFrame.setVisibility(View.GONE);
    }

    /**
     * Closes settings without storing anything; setclick refills the fields from current state the
     * next time it opens.
     */
    public void setCancelClick(View view)
    {
        buttonsFrame.setVisibility(View.VISIBLE);
        settingsFrame.setVisibility(View.GONE);
    }

    /**
     * Offers a chooser to share the app name and its store link as plain text; any failure is
     * swallowed and nothing else happens.
     */
    public void shareclick(View view)
    {
        try
        {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");

            String subject = getResources().getString(R.string.app_name);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            String playStoreLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
            String extraText = playStoreLink + "\n";
            shareIntent.putExtra(Intent.EXTRA_TEXT, extraText);

            String intro = getResources().getString(R.string.sharebut);
            Intent chooserIntent = Intent.createChooser(shareIntent, intro);
            startActivity(chooserIntent);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Toggles the sound box; it has no change listener, so ignoreChecks is left alone.
     */
    public void soundclick(View view)
    {
        boolean currentState = soundCheckBox.isChecked();
        soundCheckBox.setChecked(!currentState);
    }

    /**
     * Asks before ending a running game: Yes runs DialogClickListener with 2, and No, having no
     * listener, only closes the dialog. With no game running it does nothing.
     */
    public void stopGameClick(View view)
    {
        boolean gameIsRunning = gameRunning;

        if (gameIsRunning)
        {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            String title = "";
            alert.setTitle(title);

            String message = getResources().getString(R.string.end_game);
            alert.setMessage(message);

            alert.setIcon(android.R.drawable.ic_dialog_alert);

            final int POSITIVE_ACTION = 2;
            DialogClickListener positiveListener = new DialogClickListener(this, POSITIVE_ACTION);
            alert.setPositiveButton(android.R.string.yes, positiveListener);

            alert.setNegativeButton(android.R.string.no, null);

            alert.show();
        }
    }

    /**
     * Throttling and the product lookup both happen inside launchPurchaseFlow.
     */
    public void subbutclick(View view)
    {
        launchPurchaseFlow();
    }

    /**
     * Toggles the usewar box when its row is tapped, with ignoreChecks lowered so it is false
     * while the change listener fires.
     */
    public void usewarclick(View view)
    {
        ignoreChecks = false;

        boolean currentState = useWarCheckBox.isChecked();
        boolean newState = !currentState;
        useWarCheckBox.setChecked(newState);
    }

    /**
     * Toggles the voice box when its row is tapped, with ignoreChecks lowered so it is false while
     * the change listener fires.
     */
    public void voiceclick(View view)
    {
        ignoreChecks = false;

        boolean currentState = voiceCheckBox.isChecked();
        boolean newState = !currentState;
        voiceCheckBox.setChecked(newState);
    }
}
