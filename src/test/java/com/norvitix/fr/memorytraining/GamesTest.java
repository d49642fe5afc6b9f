package com.norvitix.fr.memorytraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

/**
 * Each game played from the intent that the menu sends, as a person would: through the buttons,
 * the answer field with Enter, and the dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    ActivityController<IntentExample> controller;
    IntentExample game;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        // Animations then move the clock no further than each step, so a step of a game's period
        // shows exactly its next number, name, flash or digit.
        ShadowChoreographer.setPaused(true);
        // The games save their levels under this name; assertDialog reads the saved score from
        // here.
        prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.norvitix.fr.memorytraining", Context.MODE_PRIVATE);
    }

    void start(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntentExample.class)
                .putExtra("id", id);
        controller = Robolectric.buildActivity(IntentExample.class, intent).setup();
        game = controller.get();
        // The first frame and the posts of onCreate run before any button is looked for.
        idle(100);
    }

    /**
     * Lets the time pass in steps of 10 ms: one long idle call stops before a chain of posts and
     * frames ends.
     */
    static void idle(long milliseconds) {
        for (long passed = 0; passed < milliseconds; passed += 10) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
    }

    /** Presses the visible button with that word: in the dialog while one shows, else in the game. */
    void press(String word) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // getLatestAlertDialog still returns a dismissed dialog, hence isShowing: once it is
        // closed, the game's own buttons are searched.
        View screen = (dialog != null && dialog.isShowing() ? dialog.getWindow() : game.getWindow())
                .getDecorView();
        ArrayList<View> found = new ArrayList<>();
        // A view matches when its text contains the word in any case, so the first Button found is
        // clicked.
        screen.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof Button) {
                view.performClick();
                // The click's posts and frames run before the next look at the screen.
                idle(100);
                return;
            }
        }
        fail("no button " + word);
    }

    void enter(String text) {
        EditText answer = (EditText) game.findViewById(R.id.answer);
        // Typing into a hidden field would pass a step that a player could not take.
        assertEquals(View.VISIBLE, answer.getVisibility());
        answer.setText(text);
        // Only the key down is sent; the game answers on it.
        answer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle(100);
    }

    /** The text that the game shows, on a visible view. */
    String shown() {
        TextView text = (TextView) game.findViewById(R.id.textView1);
        assertEquals(View.VISIBLE, text.getVisibility());
        return text.getText().toString();
    }

    int background() {
        // A background that is not a plain colour fails here with a ClassCastException.
        return ((ColorDrawable) game.findViewById(R.id.linearlayout).getBackground()).getColor();
    }

    void assertDialog(String message, String key, int saved) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        // -1 is the default, so the check fails when nothing is saved under the key.
        assertEquals(saved, prefs.getInt(key, -1));
    }

    @Test
    public void numberLevelsShowTheSavedLevelsAndOpenTheirGames() {
        // Both labels then differ from 0, and each is checked against its own key.
        prefs.edit().putInt("numberOne", 60).putInt("numberTwo", 20).commit();
        String[] buttons = {"Hard", "Easy"};
        int[] instructions = {R.array.numbers, R.array.numbers2};
        for (int i = 0; i < 2; i++) {
            // A fresh activity for each button, since a press leaves the level screen.
            start(0);
            assertEquals("60%", ((TextView) game.findViewById(R.id.hardNumberLevel)).getText().toString());
            assertEquals("20%", ((TextView) game.findViewById(R.id.easyNumberLevel)).getText().toString());
            press(buttons[i]);
            assertEquals(game.getResources().getStringArray(instructions[i])[0], shown());
        }
    }

    @Test
    public void hardNumbers() {
        // Digits run 1 to 9, so "0" is never the number.
        playNumbers("Hard", "numberOne", R.string.gagneNbr1, "0", false);
    }

    @Test
    public void easyNumbers() {
        // The easy number keeps its digits and adds one each round.
        playNumbers("Easy", "numberTwo", R.string.gagneNbr2, "", true);
    }

    /** Three rounds, a wrong answer at the fourth, Yes, then fourteen rounds and the win. */
    void playNumbers(String button, String key, int won, String wrong, boolean keepsDigits) {
        start(0);
        press(button);
        press("Skip");
        press("Next");
        rememberNumbers(3, keepsDigits);
        press("Next");
        // The number hides after 2 s; only then is the answer field shown.
        idle(2000);
        enter(wrong);
        // Three rounds won of fifteen: 3 * 100 / 15 = 20.
        assertDialog(game.getString(R.string.perdu, 4), key, 20);
        // Yes starts again at one digit, which rememberNumbers checks from round 1.
        press("Yes");
        rememberNumbers(14, keepsDigits);
        press("Next");
        assertDialog(game.getString(won), key, 100);
    }

    void rememberNumbers(int rounds, boolean keepsDigits) {
        String before = "";
        for (int round = 1; round <= rounds; round++) {
            if (round > 1) press("Next");
            String number = shown();
            assertEquals(round, number.length());
            // A hard round may start a new sequence, so only the easy one is checked.
            assertTrue(number, !keepsDigits || number.startsWith(before));
            before = number;
            idle(2000);
            enter(number);
        }
    }

    /** A level, a wrong position in the next one, Yes, then four levels and the win. */
    @Test
    public void fruit() {
        start(1);
        press("Skip");
        press("Next");
        playFruitLevel(5);
        List<String> names = rememberFruit(8);
        // The next position, wrapping 8 to 1, is never the one asked.
        enter(String.valueOf(positionAsked(names) % names.size() + 1));
        // Three right answers of fourteen: 300 / 14 = 21.
        assertDialog(game.getString(R.string.perdu, 4), "fruit", 21);
        press("Yes");
        // Yes starts again at five fruit; each level then shows three more: 5, 8, 11, 14.
        for (int level = 0; level < 4; level++) {
            playFruitLevel(5 + 3 * level);
        }
        assertDialog(game.getString(R.string.gagneFruit), "fruit", 100);
    }

    /** Remembers a level's names and types the position of each of the three fruit asked. */
    void playFruitLevel(int count) {
        List<String> names = rememberFruit(count);
        for (int question = 0; question < 3; question++) {
            if (question > 0) press("Next");
            // positionAsked counts from 1, as the player types.
            enter(String.valueOf(positionAsked(names)));
        }
        press("Next");
    }

    /** The names shown one a second, each a different fruit, until the question. */
    List<String> rememberFruit(int count) {
        List<String> fruits = Arrays.asList(game.getResources().getStringArray(R.array.fruitArray));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String name = shown();
            assertTrue(name, fruits.contains(name) && !names.contains(name));
            names.add(name);
            idle(1000);
        }
        return names;
    }

    int positionAsked(List<String> names) {
        for (int i = 0; i < names.size(); i++) {
            // The question is R.string.fruit filled with the name asked.
            if (shown().equals(game.getString(R.string.fruit, names.get(i)))) return i + 1;
        }
        throw new AssertionError("no fruit asked: " + shown());
    }

    /** A level, an empty count in the next one, Yes, then four levels and the win. */
    @Test
    public void colours() {
        start(2);
        press("Skip");
        press("Next");
        playColourLevel(5);
        rememberFlashes(8);
        // An empty count loses, as a wrong number does.
        enter("");
        // Three right counts of fourteen: 300 / 14 = 21.
        assertDialog(game.getString(R.string.perdu, 4), "color", 21);
        press("Yes");
        for (int level = 0; level < 4; level++) {
            playColourLevel(5 + 3 * level);
        }
        assertDialog(game.getString(R.string.gagneCouleur), "color", 100);
    }

    /** Counts a level's flashes and types how many times each of the three colours asked flashed. */
    void playColourLevel(int count) {
        List<Integer> flashes = rememberFlashes(count);
        for (int question = 0; question < 3; question++) {
            if (question > 0) press("Next");
            // During the question the background shows the colour asked; the answer is how often
            // it flashed.
            enter(String.valueOf(Collections.frequency(flashes, background())));
        }
        press("Next");
    }

    /** The colours flashed, one every 2 s, until the question. */
    List<Integer> rememberFlashes(int count) {
        List<Integer> flashes = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Read before the 2 s step, while this flash still shows.
            flashes.add(background());
            idle(2000);
        }
        // After the last flash the question text replaces it.
        assertEquals(game.getString(R.string.couleur), shown());
        return flashes;
    }

    @Test
    public void calculation() {
        start(3);
        press("Skip");
        press("Next");
        answerSum('+', true);
        press("Next");
        answerSum('+', false);
        // One right answer of nine: 100 / 9 = 11.
        assertDialog(game.getString(R.string.perdu, 2), "calculation", 11);
        press("Yes");
        for (int question = 0; question < 9; question++) {
            if (question > 0) press("Next");
            // Three sums of each kind, as "+++---xxx" spells.
            answerSum("+++---xxx".charAt(question), true);
        }
        press("Next");
        assertDialog(game.getString(R.string.gagneMaths), "calculation", 100);
    }

    /** Reads the sum shown, and once it is hidden types its result, or one more. */
    void answerSum(char operation, boolean right) {
        String[] sum = shown().split(" ");
        // The sum is shown as "first operation second", split on spaces.
        assertEquals(String.valueOf(operation), sum[1]);
        long first = Long.parseLong(sum[0]), second = Long.parseLong(sum[2]);
        long result = operation == '+' ? first + second
                : operation == '-' ? first - second : first * second;
        // The sum hides after 2 s, and the answer field shows.
        idle(2000);
        // One more than the result is never the result.
        enter(String.valueOf(right ? result : result + 1));
    }

    @Test
    public void colouredDigits() {
        // Zeros under other keys show that this game saves only under nbColor.
        prefs.edit().putInt("calculation", 0).putInt("numberOne", 0).commit();
        start(4);
        press("Skip");
        press("Next");
        answerDigits(true);
        answerDigits(false);
        // One round won of ten: 100 / 10 = 10.
        assertDialog(game.getString(R.string.perdu, 2), "nbColor", 10);
        press("Yes");
        for (int round = 0; round < 10; round++) {
            answerDigits(true);
        }
        // the eleventh round's digits are shown before the win
        idle(10000);
        assertDialog(game.getString(R.string.gagneCouleur), "nbColor", 100);
        assertEquals(0, prefs.getInt("calculation", -1));
        assertEquals(0, prefs.getInt("numberOne", -1));
    }

    /** Reads the five digits, one every 2 s, then types the asked colour's digits, or none. */
    void answerDigits(boolean right) {
        TextView digit = (TextView) game.findViewById(R.id.textViewDigit);
        String asked = "";
        List<String> digits = new ArrayList<>();
        List<Integer> colours = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            assertEquals(View.VISIBLE, digit.getVisibility());
            // Digits run 1 to 9, never 0.
            assertTrue(digit.getText().toString().matches("[1-9]"));
            digits.add(digit.getText().toString());
            colours.add(digit.getCurrentTextColor());
            idle(2000);
        }
        assertEquals(game.getString(R.string.digitColor), shown());
        for (int i = 0; i < 5; i++) {
            // The digits of the asked colour join in the order they were shown.
            if (colours.get(i) == background()) asked += digits.get(i);
        }
        // Only a colour with digits is asked, so an empty answer is always wrong.
        enter(right ? asked : "");
    }

    /** A position below 1, or what is no whole number, loses the round and closes nothing. */
    @Test
    public void answersThatAreNoWholeNumberLose() {
        for (String entry : new String[] {"-1", "2.5"}) {
            start(1);
            press("Skip");
            press("Next");
            rememberFruit(5);
            enter(entry);
            // No round was won, so 0 is saved.
            assertDialog(game.getString(R.string.perdu, 1), "fruit", 0);
            press("No");
            start(2);
            press("Skip");
            press("Next");
            rememberFlashes(5);
            enter(entry);
            assertDialog(game.getString(R.string.perdu, 1), "color", 0);
            press("No");
            start(4);
            press("Skip");
            press("Next");
            // Five digits at 2 s each, then the question.
            idle(10000);
            enter(entry);
            assertDialog(game.getString(R.string.perdu, 1), "nbColor", 0);
            press("No");
        }
    }

    /** Leaving a game while it shows its names, colours or digits stops them there. */
    @Test
    public void leavingAGameStopsWhatItShows() {
        for (int id : new int[] {1, 2, 4}) {
            start(id);
            press("Skip");
            press("Next");
            // Had the sequence kept running after destroy, the answer field would show within
            // these 10 s.
            controller.pause().stop().destroy();
            idle(10000);
            assertEquals(View.INVISIBLE, game.findViewById(R.id.answer).getVisibility());
        }
    }
}
