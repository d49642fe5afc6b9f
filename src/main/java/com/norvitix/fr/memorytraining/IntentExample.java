/*
 * Runs one of six memory drills on a single Activity, chosen by the integer intent extra "id": two
 * number drills reached from a level screen, a name-position drill, a colour-count drill, a
 * calculation drill and a coloured-digit drill. Each drill first pages through instruction strings
 * with btn and btn2, then its start method (number1, number2, fruit, color, maths or digit) posts
 * a Runnable on a new Handler. That Runnable flashes items on a timer and then opens the answer
 * field with an Enter key listener. A right answer either shows btn, whose click runs the start
 * method again for the next question, or restarts the drill directly. A wrong answer stores a
 * score through Preferences and offers retry or exit. All drills share the same mutable counters,
 * lists and views, which each drill's onCreate branch sets up and its retry and resume buttons
 * reset.
 */
package com.norvitix.fr.memorytraining;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class IntentExample extends Activity {

    /**
     * Holds the typed answer parsed as a double, so its size can be checked against a cap before
     * Integer.parseInt runs; only the digit, name and colour listeners use it.
     */
    double verify = 0.0;
    /**
     * Main text view for instruction pages, flashed numbers, sums and names, and the question
     * prompts; initComponent looks it up again after each setContentView.
     */
    TextView txtView;
    /**
     * Shows the coloured digits of the digit drill; digit() makes it visible and the question step
     * of updatedigit hides it again.
     */
    TextView txtViewDigit;
    /**
     * Next-page button while instructions are shown. Once count sits on the last page, a click
     * starts the current drill's next question, and the Enter listeners make it visible after each
     * answer for that purpose.
     */
    Button btn;
    /**
     * Skips straight to the last instruction page, then hides itself.
     */
    Button btn2;
    /**
     * Labels of the number_lvl layout (id 0): hardNumberLevel shows the stored level of the
     * number1 drill and easyNumberLevel that of the number2 drill, each followed by a percent
     * sign.
     */
    TextView easyNumberLevel;
    TextView hardNumberLevel;
    /**
     * Layout whose background flashes the colours of the colour drill and shows the asked colour
     * in the digit drill; the textshape drawable restores its normal background.
     */
    RelativeLayout color;
    /**
     * Instruction pages of the current drill, indexed by count.
     */
    String[] textToShow;
    /**
     * Scratch strings shared by all listeners: strtMsg holds dialog text and, in the name drill,
     * the name at the typed position; fruitName holds the name being asked about; result holds the
     * raw typed text in the number and calculation drills.
     */
    String strtMsg, fruitName, result;
    /**
     * Format string read from resources and filled by String.format, for example the losing
     * message with the score inserted.
     */
    String strFormat;
    /**
     * Drill selector read from the "id" extra; a missing extra gives 0, the number level screen.
     */
    int id = 0;
    /**
     * Answers given so far in the current run of the name, colour or digit drill; level changes
     * leave it alone and only the reset buttons clear it. A wrong answer raises it first, so the
     * message shows that answer's rank and pallier - 1 right answers are stored. Example: two
     * right answers then a wrong one give pallier 3, a message with 3 and a stored level of 2.
     */
    int pallier = 0;
    /**
     * Shared counters: count is the instruction page index; reponse the last parsed answer; cmp
     * the right answers in the current level; cmpr the bound for the next random name index; tmp
     * the 1-based number of the next item to flash, compared with nvx, the items per series; lvl
     * the level reached; tempo the expected answer, or the index of the name just picked.
     */
    int count = 0, reponse = 0, cmp = 0, cmpr = 0, tmp = 0, lvl = 0, nvx = 0, tempo = 0;
    /**
     * How many times each colour was flashed in the current colour series; the question compares
     * the answer with one of these, and a level change or reset sets all five back to 0.
     */
    int red = 0, yellow = 0, blue = 0, brown = 0, green = 0;
    /**
     * Input method service, fetched in each drill's set-up. toggleSoftInput flips the keyboard
     * between shown and hidden, so the effect of each call depends on the keyboard's state at that
     * moment.
     */
    InputMethodManager imm;
    /**
     * Field where the user types answers; it is hidden while items flash, shown for a question,
     * and each question installs a new key listener on it.
     */
    EditText answer;
    /**
     * One Handler per drill, recreated by its start method. handler, update and digitHandler carry
     * runnables that repost themselves for a whole series, which is why onDestroy removes them.
     */
    Handler handler , update, nbr1, nbr2, math, digitHandler;
    /**
     * Holds the digit flashed for each colour and, through getColorDigit, the colour the digit
     * drill asks about.
     */
    Digit myDigit = new Digit();
    /**
     * Supplies the sums, their expected result text and the question count of the calculation
     * drill.
     */
    Calculation mycalcul = new Calculation();
    /**
     * Supplies the number to remember and the round counter for both number drills.
     */
    Number myNumber = new Number();
    /**
     * All names from R.array.fruitArray. Arrays.asList gives a fixed-size list, so it serves only
     * as the source that refills updatablefruit.
     */
    List<String> fruitUn;
    /**
     * Names shown in the current series, in display order. Index 0 holds the "void" placeholder,
     * so the first name shown sits at position 1 and a typed position needs no offset.
     */
    ArrayList<String> fruit2 = new ArrayList<String>();
    /**
     * Working copy of fruitUn; each name shown is removed from it, so the same entry is not picked
     * twice in one series.
     */
    ArrayList<String> updatablefruit = new ArrayList<String>();
    /**
     * Built in initComponent: alpha from 1 to 0 over 1.2 s, keeping the faded end state.
     */
    Animation fadeOut;
    /**
     * Built in initComponent: alpha from 0 to 1 over 1.2 s, keeping the visible end state.
     */
    Animation fadeIn;
    /**
     * Answer validation flag. A listener clears it when the input is not all digits, is too large
     * or is past the series, and only the reset buttons (and the colour drill's onCreate) set it
     * back to true.
     */
    boolean flag = true;

    /*
    *   runnable that shows a number, then hides it and asks the user to type it back
    */
    private Runnable updateNumber1 = new Runnable() {

        // Each run is one round: show a number, hide it after 2 s, then compare what is typed on
        // Enter. The next round begins only when btn is clicked, because the click lands on the
        // last instruction page and calls number1() again.
        @Override
        public void run() {

            // The round counter comes from myNumber. Below 14 a new number is shown; from 14 on,
            // the win dialog runs instead and the level is saved as "finished".
            if(myNumber.getRound() < 14){
                // number1() prepares the value inside myNumber; getNumber() returns the text that
                // is both displayed here and compared with the answer later.
                myNumber.number1();
                txtView.setText(myNumber.getNumber());
                // A view runs one animation at a time, so the fadeIn started next replaces this
                // fadeOut and the number fades in over 1.2 s.
                txtView.startAnimation(fadeOut);
                txtView.startAnimation(fadeIn);

                // The number stays for 2 s after it is posted, so the 1.2 s fade-in uses part of
                // that time before the answer field replaces the text.
                txtView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        answer.setText("");
                        txtView.setText("");
                        // GONE takes the text view out of layout; number1() sets it VISIBLE again
                        // for the next round.
                        txtView.setVisibility(View.GONE);
                        answer.setVisibility(View.VISIBLE);
                        // Opens the keyboard for the answer, and the soft input mode below asks
                        // the window to keep it visible.
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                        // A new listener is set each round, replacing the previous one, so Enter
                        // always checks against the number of the current round.
                        answer.setOnKeyListener(new View.OnKeyListener() {

                            @Override
                            public boolean onKey(View view, int keyCode, KeyEvent event) {

                                // Enter produces both a down and an up event; acting only on
                                // ACTION_DOWN handles each press once.
                                if (event.getAction() == KeyEvent.ACTION_DOWN){

                                    if(keyCode == KeyEvent.KEYCODE_ENTER){

                                        // The text is compared as a string, so extra characters
                                        // count: typing "0123" for a shown "123" is a wrong
                                        // answer.
                                        result = answer.getText().toString();

                                        // Shown for right and wrong answers alike; after a right
                                        // answer nothing else happens, and its click starts the
                                        // next round.
                                        btn.setVisibility(View.VISIBLE);

                                        // compareTo returns 0 only for equal strings, so any other
                                        // value means the answer differs.
                                        if(result.compareTo(myNumber.getNumber()) != 0){
                                            txtView.setText("");
                                            answer.setVisibility(View.GONE);
                                            // This second toggle closes the keyboard that the
                                            // question opened.
                                            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                                            strFormat = getResources().getString(R.string.perdu);
                                            // The message shows the current round, and the saved
                                            // level is one less. Example: a wrong answer in round
                                            // 4 shows 4 and stores 3.
                                            strtMsg = String.format(strFormat,myNumber.getRound());
                                            Preferences.setNumberOneLevel(myNumber.getRound()-1);
                                            AlertDialog.Builder builder = new AlertDialog.Builder(IntentExample.this);
                                            builder.setMessage(strtMsg)
                                                    .setCancelable(false)
                                                    .setPositiveButton(R.string.oui,
                                                            new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int id) {
                                                                    // init() resets myNumber before number1() posts a
                                                                    // fresh first round.
                                                                    myNumber.init();
                                                                    number1();
                                                                    txtView.startAnimation(fadeOut);
                                                                    txtView.startAnimation(fadeIn);
                                                                    dialog.cancel();
                                                                }
                                                            })
                                                    .setNegativeButton(R.string.non, new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int id) {
                                                            // finish() closes the drill, and the transition set
                                                            // just after replaces the default exit animation.
                                                            finish();
                                                            dialog.cancel();
                                                            overridePendingTransition(R.anim.back_in, R.anim.back_out);
                                                        }
                                                    });
                                            builder.create().show();
                                        }

                                        // Returning true consumes Enter so the field does not
                                        // handle it as well; other keys fall through to false and
                                        // reach the field normally.
                                        return true;
                                    }
                                }
                                return false;
                            }
                        });
                    }
                }, 2000);
            }
            else{
                // A win: the stored level becomes the string "finished" instead of a round number.
                strtMsg = getResources().getString(R.string.gagneNbr1);
                Preferences.setNumberOneLevel("finished");
                AlertDialog.Builder builder = new AlertDialog.Builder(IntentExample.this);
                builder.setMessage(strtMsg)
                        .setCancelable(false)
                        .setPositiveButton(R.string.resume, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Resume restarts the same drill from its first round with
                                        // a reset myNumber.
                                        myNumber.init();
                                        number1();
                                        txtView.startAnimation(fadeOut);
                                        txtView.startAnimation(fadeIn);
                                        dialog.cancel();
                                    }
                                })
                        .setNegativeButton(R.string.menue, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Leaves the drill and goes back with the custom transition.
                                finish();
                                dialog.cancel();
                                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                            }
                        });
                builder.create().show();
            }
        }
    };

    /*
    *   runnable that shows a number, then hides it and asks the user to type it back
    */
    private Runnable updateNumber2 = new Runnable() {

        // Same flow as updateNumber1, but number2() prepares the number and the level is stored
        // through setNumberTwoLevel, which the level screen shows in easyNumberLevel.
        @Override
        public void run() {

            // Like the first drill, rounds below 14 show a number and round 14 or later is a win.
            if(myNumber.getRound() < 14){
                myNumber.number2();
                txtView.setText(myNumber.getNumber());
                txtView.startAnimation(fadeOut);
                txtView.startAnimation(fadeIn);

                txtView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        answer.setText("");
                        txtView.setText("");
                        txtView.setVisibility(View.GONE);
                        answer.setVisibility(View.VISIBLE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                        answer.setOnKeyListener(new View.OnKeyListener() {

                            @Override
                            public boolean onKey(View view, int keyCode, KeyEvent event) {

                                if (event.getAction() == KeyEvent.ACTION_DOWN){

                                    if(keyCode == KeyEvent.KEYCODE_ENTER){

                                        // Here btn is shown before the text is read, which makes
                                        // no difference since neither step depends on the other.
                                        btn.setVisibility(View.VISIBLE);

                                        result = answer.getText().toString();

                                        if(result.compareTo(myNumber.getNumber()) != 0){
                                            txtView.setText("");
                                            answer.setVisibility(View.GONE);
                                            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                                            strFormat = getResources().getString(R.string.perdu);
                                            strtMsg = String.format(strFormat,myNumber.getRound());
                                            // Stores one less than the round shown in the message,
                                            // as the first number drill does.
                                            Preferences.setNumberTwoLevel(myNumber.getRound()-1);
                                            AlertDialog.Builder builder = new AlertDialog.Builder(IntentExample.this);
                                            builder.setMessage(strtMsg)
                                                    .setCancelable(false)
                                                    .setPositiveButton(R.string.oui,
                                                            new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int id) {
                                                                    // Restarts the easy drill from its first round.
                                                                    myNumber.init();
                                                                    number2();
                                                                    txtView.startAnimation(fadeOut);
                                                                    txtView.startAnimation(fadeIn);
                                                                    dialog.cancel();
                                                                }
                                                            })
                                                    .setNegativeButton(R.string.non, new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int id) {
                                                            finish();
                                                            dialog.cancel();
                                                            overridePendingTransition(R.anim.back_in, R.anim.back_out);
                                                        }
                                                    });
                                            builder.create().show();
                                        }

                                        return true;
                                    }
                                }
                                return false;
                            }
                        });
                    }
                }, 2000);
            }
            else{
                strtMsg = getResources().getString(R.string.gagneNbr2);
                // The win is stored for the second number drill only.
                Preferences.setNumberTwoLevel("finished");
                AlertDialog.Builder builder = new AlertDialog.Builder(IntentExample.this);
                builder.setMessage(strtMsg)
                        .setCancelable(false)
                        .setPositiveButton(R.string.resume, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                myNumber.init();
                                number2();
                                txtView.startAnimation(fadeOut);
                                txtView.startAnimation(fadeIn);
                                dialog.cancel();
                            }
                        })
                        .setNegativeButton(R.string.menue, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                finish();
                                dialog.cancel();
                                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                            }
                        });
                builder.create().show();
            }
        }
    };

    /*
    *   runnable that shows a calculation, then hides it and asks the user for the result
    */
    private Runnable updatemaths = new Runnable() {

        // Shows one calculation for 2 s, then checks the typed result against mycalcul's expected
        // text; as in the number drills, btn starts the next question.
        @Override
        public void run() {

            // The drill lasts Preferences.CALCULATION_LEVEL questions, counted by
            // mycalcul.getCount(); once that count is reached the win dialog replaces the next
            // question.
            if(mycalcul.getCount() < Preferences.CALCULATION_LEVEL){
                // getRound() picks the operation: 0 for plus, 1 for minus, 2 for time. Any other
                // value matches no case, and txtView keeps the empty text that maths() set.
                switch(mycalcul.getRound()){
                    case 0:
                        txtView.setText(mycalcul.plus());
                        break;
                    case 1:
                        txtView.setText(mycalcul.minus());
                        break;
                    case 2:
                        txtView.setText(mycalcul.time());
                        break;
                }
                txtView.startAnimation(fadeOut);
                txtView.startAnimation(fadeIn);

                // After 2 s the calculation is hidden and the answer field takes its place, as in
                // the number drills.
                txtView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        answer.setText("");
                        txtView.setText("");
                        txtView.setVisibility(View.GONE);
                        answer.setVisibility(View.VISIBLE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                        answer.setOnKeyListener(new View.OnKeyListener() {

                            @Override
                            public boolean onKey(View view, int keyCode, KeyEvent event) {

                                if (event.getAction() == KeyEvent.ACTION_DOWN){

                                    if(keyCode == KeyEvent.KEYCODE_ENTER){

                                        result = answer.getText().toString();
                                        btn.setVisibility(View.VISIBLE);

                                        // The typed text must equal getResult() exactly as a
                                        // string, so a reformatted but equal value, such as a
                                        // leading zero, counts as wrong.
                                        if(result.compareTo(mycalcul.getResult()) != 0){
                                            txtView.setText("");
                                            answer.setVisibility(View.GONE);
                                            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                                            strFormat = getResources().getString(R.string.perdu);
                                            // The score shown is the current question count, and
                                            // the count minus one is stored.
                                            strtMsg = String.format(strFormat,mycalcul.getCount());
                                            Preferences.setCalculationLevel(mycalcul.getCount()-1);
                                            AlertDialog.Builder builder = new AlertDialog.Builder(IntentExample.this);
                                            builder.setMessage(strtMsg)
                                                    .setCancelable(false)
                                                    .setPositiveButton(R.string.oui,
                                                            new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int id) {
                                                                    // setToZero() restarts the question count before
                                                                    // maths() posts the first question again.
                                                                    mycalcul.setToZero();
                                                                    maths();
                                                                    txtView.startAnimation(fadeOut);
                                                                    txtView.startAnimation(fadeIn);
                                                                    // Clearing focus leaves the hidden answer field
                                                                    // without focus while the new question is shown.
                                                                    answer.clearFocus();
                                                                    dialog.cancel();
                                                                }
                                                            })
                                                    .setNegativeButton(R.string.non, new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int id) {
                                                            finish();
                                                            dialog.cancel();
                                                            overridePendingTransition(R.anim.back_in, R.anim.back_out);
                                                        }
                                                    });
                                            builder.create().show();
                                        }
                                        return true;
                                    }
                                }
                                return false;
                            }
                        });
                    }
                }, 2000);
            }
            else{
                // All CALCULATION_LEVEL questions were answered: the level is saved as "finished".
                strtMsg = getResources().getString(R.string.gagneMaths);
                Preferences.setCalculationLevel("finished");
                AlertDialog.Builder builder = new AlertDialog.Builder(IntentExample.this);
                builder.setMessage(strtMsg)
                        .setCancelable(false)
                        .setPositiveButton(R.string.resume, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                mycalcul.setToZero();
                                maths();
                                txtView.startAnimation(fadeOut);
                                txtView.startAnimation(fadeIn);
                                answer.clearFocus();
                                dialog.cancel();
                            }
                        })
                        .setNegativeButton(R.string.menue, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                finish();
                                dialog.cancel();
                                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                            }
                        });
                builder.create().show();
            }
        }
    };

    /*
    *   runnable that shows coloured digits, then asks the user for the digit of one colour
    */
    private Runnable updatedigit = new Runnable() {

        // Flashes nvx coloured digits 2 s apart, each stored in myDigit under its colour, then
        // asks for the digit of one colour. A right answer starts the next series at once; the
        // drill is won after Preferences.COLOR_DIGIT_LEVEL right answers.
        public void run() {

            // A new Random each run; each flash draws its own colour and digit.
            Random rand = new Random();

            // random picks one of the five colours, 1 to 5. shownDigit is a digit from 1 to 9, so
            // a shown digit is never 0.
            int random =  rand.nextInt(5) + 1, shownDigit = rand.nextInt(9)+1;

            // tmp starts at 1, so nvx digits are shown: five, as nvx is 5 from onCreate and from
            // each reset.
            if(tmp <= nvx) {
                if (random == 1) {
                    // The digit is stored under colour number 1 and read back by colour at
                    // question time; what happens when a colour repeats in a series depends on
                    // Digit.
                    myDigit.setDigit(1, shownDigit);
                    txtViewDigit.setText(Integer.toString(shownDigit));
                    txtViewDigit.startAnimation(fadeOut);
                    txtViewDigit.startAnimation(fadeIn);
                    // Colour 1 is drawn in the yellow resource; the question step uses the same
                    // numbering for its background.
                    txtViewDigit.setTextColor(getResources().getColor(R.color.yellow));
                }
                else if (random == 2) {
                    myDigit.setDigit(2, shownDigit);
                    txtViewDigit.setText(Integer.toString(shownDigit));
                    txtViewDigit.startAnimation(fadeOut);
                    txtViewDigit.startAnimation(fadeIn);
                    txtViewDigit.setTextColor(getResources().getColor(R.color.green));
                }
                else if (random == 3) {
                    myDigit.setDigit(3, shownDigit);
                    txtViewDigit.setText(Integer.toString(shownDigit));
                    txtViewDigit.startAnimation(fadeOut);
                    txtViewDigit.startAnimation(fadeIn);
                    txtViewDigit.setTextColor(getResources().getColor(R.color.blue));
                }
                else if (random == 4) {
                    myDigit.setDigit(4, shownDigit);
                    txtViewDigit.setText(Integer.toString(shownDigit));
                    txtViewDigit.startAnimation(fadeOut);
                    txtViewDigit.startAnimation(fadeIn);
                    txtViewDigit.setTextColor(getResources().getColor(R.color.brown));
                }
                else if (random == 5) {
                    myDigit.setDigit(5, shownDigit);
                    txtViewDigit.setText(Integer.toString(shownDigit));
                    txtViewDigit.startAnimation(fadeOut);
                    txtViewDigit.startAnimation(fadeIn);
                    txtViewDigit.setTextColor(getResources().getColor(R.color.red));
                }
                // Counts this flash and reposts the runnable in 2 s; once tmp passes nvx, the next
                // run asks the question.
                tmp++;
                digitHandler.postDelayed(this, 2000);
            }
            else{
                // getColorDigit() gives the colour to ask about, numbered 1 to 5 like the flashes
                // above. lvl counts right answers and caps the drill at COLOR_DIGIT_LEVEL.
                int askedColor = myDigit.getColorDigit();
                if(lvl < Preferences.COLOR_DIGIT_LEVEL) {
                    strFormat = getResources().getString(R.string.digitColor);
                    // Swaps views: the prompt text comes back and the digit view is emptied and
                    // hidden.
                    txtView.setVisibility(View.VISIBLE);
                    txtViewDigit.setText("");
                    txtViewDigit.setVisibility(View.INVISIBLE);
                    txtView.setText(strFormat);

                    if (askedColor == 1) {
                        // tempo becomes the expected digit, stored in Digit as text and parsed
                        // here; a colour outside 1 to 5 leaves tempo as it was.
                        tempo = Integer.parseInt(myDigit.getDigit(1));
                        // The background in the asked colour serves as the prompt, next to the
                        // digitColor text.
                        color.setBackgroundColor(getResources().getColor(R.color.yellow));
                    } else if (askedColor == 2) {
                        tempo = Integer.parseInt(myDigit.getDigit(2));
                        color.setBackgroundColor(getResources().getColor(R.color.green));
                    } else if (askedColor == 3) {
                        tempo = Integer.parseInt(myDigit.getDigit(3));
                        color.setBackgroundColor(getResources().getColor(R.color.blue));
                    } else if (askedColor == 4) {
                        tempo = Integer.parseInt(myDigit.getDigit(4));
                        color.setBackgroundColor(getResources().getColor(R.color.brown));
                    } else if (askedColor == 5) {
                        tempo = Integer.parseInt(myDigit.getDigit(5));
                        color.setBackgroundColor(getResources().getColor(R.color.red));
                    }

                    answer.setText("");
                    answer.setVisibility(View.VISIBLE);
                    // Opens the keyboard for the answer.
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    answer.setOnKeyListener(new View.OnKeyListener() {

                        @Override
                        public boolean onKey(View view, int keyCode, KeyEvent event) {

                            if (event.getAction() == KeyEvent.ACTION_DOWN) {

                                if (keyCode == KeyEvent.KEYCODE_ENTER) {

                                    // An empty field also fails this pattern, so pressing Enter
                                    // with no input is a wrong answer.
                                    if (!answer.getText().toString().matches("[0-9]+")) {
                                        flag = false;
                                    } else {
                                        verify = Double.parseDouble(answer.getText().toString());
                                        // The 99999 cap keeps Integer.parseInt from overflowing.
                                        // Input that is not all digits, or over the cap, clears
                                        // flag, so the answer fails.
                                        if (verify > 99999.0)
                                            flag = false;
                                        else
                                            reponse = Integer.parseInt(answer.getText().toString());
                                    }

                                    // Shown before the outcome is known; a right answer hides it
                                    // again straight away through digit().
                                    btn.setVisibility(View.VISIBLE);

                                    // reponse keeps the previous answer when validation fails, so
                                    // flag is what rejects such input here.
                                    if (reponse == tempo && flag) {
                                        // Right answer: lvl and pallier advance, the series
                                        // counters and myDigit are cleared, and digit() starts
                                        // another five-flash series at once; nvx does not grow in
                                        // this drill.
                                        lvl++;
                                        pallier++;
                                        tmp = 1;
                                        cmp = 0;
                                        cmpr = 0;
                                        tempo = 0;
                                        myDigit.init();
                                        // Puts back the normal background that the asked colour
                                        // replaced.
                                        color.setBackground(getResources().getDrawable(R.drawable.textshape));
                                        // Closes the keyboard opened for the question.
                                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                                        digit();
                                    } else {
                                        // The failing answer counts toward pallier, so the stored
                                        // level is pallier - 1, the right answers in this run.
                                        pallier++;
                                        answer.setVisibility(View.GONE);
                                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                                        strFormat = getResources().getString(R.string.perdu);
                                        strtMsg = String.format(strFormat, pallier);
                                        Preferences.setNumberColorLevel(pallier - 1);
                                        AlertDialog.Builder builder = new AlertDialog.Builder(IntentExample.this);
                                        builder.setMessage(strtMsg)
                                                .setCancelable(false)
                                                .setPositiveButton(R.string.oui,
                                                        new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int id) {
                                                                // Retry resets every shared counter to its onCreate
                                                                // value, clears myDigit and flag, restores the
                                                                // background and starts a new series.
                                                                count = 0;
                                                                tmp = 1;
                                                                cmp = 0;
                                                                cmpr = 0;
                                                                nvx = 5;
                                                                tempo = 0;
                                                                lvl = 0;
                                                                pallier = 0;
                                                                myDigit.init();
                                                                flag = true;
                                                                color.setBackground(getResources().getDrawable(R.drawable.textshape));
                                                                digit();
                                                                dialog.cancel();
                                                            }
                                                        })
                                                .setNegativeButton(R.string.non, new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        finish();
                                                        dialog.cancel();
                                                        overridePendingTransition(R.anim.back_in, R.anim.back_out);
                                                    }
                                                });
                                        builder.create().show();
                                    }

                                    return true;
                                }
                            }
                            return false;
                        }
                    });
                }
                else{
                    // All COLOR_DIGIT_LEVEL answers were right: the level is saved as "finished".
                    strtMsg = getResources().getString(R.string.gagneCouleur);
                    Preferences.setNumberColorLevel("finished");
                    AlertDialog.Builder builder = new AlertDialog.Builder(IntentExample.this);
                    builder.setMessage(strtMsg)
                            .setCancelable(false)
                            .setPositiveButton(R.string.resume, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // Resume performs the same full reset as the retry
                                            // button.
                                            count = 0;
                                            tmp = 1;
                                            cmp = 0;
                                            cmpr = 0;
                                            nvx = 5;
                                            tempo = 0;
                                            lvl = 0;
                                            pallier = 0;
                                            myDigit.init();
                                            flag = true;
                                            color.setBackground(getResources().getDrawable(R.drawable.textshape));
                                            digit();
                                            dialog.cancel();
                                        }
                                    })
                            .setNegativeButton(R.string.menue, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    finish();
                                    dialog.cancel();
                                    overridePendingTransition(R.anim.back_in, R.anim.back_out);
                                }
                            });
                    builder.create().show();
                }
            }
        }
    };
    /*
    *
    *The runnable in which we display the fruit names, then ask for the position of one of them
    */
    private Runnable updateView = new Runnable() {

        // Flashes nvx names 1 s apart, appending each to fruit2, then asks for the position of one
        // of them. Three right answers, each followed by a btn click, end a level. Four levels are
        // played, growing from 5 to 14 names, before the win.
        public void run() {

            Random rand = new Random();
            // Read again on each run, because a wrong answer leaves strFormat holding the losing
            // format.
            strFormat = getResources().getString(R.string.fruit);
            // Drawn on every run, before the branch. nextInt(cmpr - 1) + 1 gives 1 to cmpr - 1, so
            // index 0 of updatablefruit is never picked. Example: cmpr 16 gives 1 to 15, and after
            // one name cmpr 15 gives 1 to 14. With at most 14 names from 16, cmpr stays at 2 or
            // more, which nextInt needs.
            int random =  rand.nextInt(cmpr - 1) + 1;

            if(tmp <= nvx) {
                // tempo keeps the picked index so the same name is read and then removed.
                tempo = random;
                fruitName = updatablefruit.get(tempo);
                // Appended before removal from the working copy, so a name's index in fruit2
                // equals its place in the display order.
                fruit2.add(fruitName);
                updatablefruit.remove(tempo);
                txtView.setText(fruitName);
                txtView.startAnimation(fadeOut);
                txtView.startAnimation(fadeIn);
                tmp++;
                // One name fewer remains in updatablefruit, so the random bound shrinks with it.
                cmpr--;
                // Each name is shown for 1 s before the next run.
                handler.postDelayed(this, 1000);
            }
            else{
                // The asked position is 1 to nvx - 1. Example: with nvx 5 it is 1 to 4, so the
                // fifth name shown is not asked about.
                random = rand.nextInt(nvx - 1) + 1;
                // Fewer than three right answers in this level: ask again. The run after the third
                // right answer, started by btn, takes the level branch below.
                if(cmp < 3) {
                    tempo = random;
                    // fruitName is the name at the asked position, shown inside the fruit format
                    // string.
                    fruitName = fruit2.get(tempo);
                    strtMsg = String.format(strFormat, fruitName);
                    txtView.setText(strtMsg);
                    answer.setText("");
                    answer.setVisibility(View.VISIBLE);
                    // Opens the keyboard for the typed position.
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

                    answer.setOnKeyListener(new View.OnKeyListener() {

                        @Override
                        public boolean onKey(View view, int keyCode, KeyEvent event) {

                            if (event.getAction() == KeyEvent.ACTION_DOWN) {

                                if (keyCode == KeyEvent.KEYCODE_ENTER) {

                                    if (!answer.getText().toString().matches("[0-9]+")) {
                                        flag = false;
                                    } else {
                                        verify = Double.parseDouble(answer.getText().toString());
                                        // Anything above 20 is refused before Integer.parseInt
                                        // runs. No position can exceed 14, and the check stops
                                        // large inputs from overflowing int. Signs, decimals and
                                        // letters were refused above.
                                        if (verify > 20)
                                            flag = false;
                                        else
                                            reponse = Integer.parseInt(answer.getText().toString());
                                    }
                                    btn.setVisibility(View.VISIBLE);

                                    // A position past the end of the series fails. Position 0
                                    // reads the "void" placeholder, which is not one of the names
                                    // shown.
                                    if (reponse >= fruit2.size())
                                        flag = false;
                                    else
                                        strtMsg = fruit2.get(reponse);

                                    // The check is by name: the answer is right when the typed
                                    // position holds the asked name.
                                    if (fruitName.compareTo(strtMsg) == 0  && flag) {
                                        cmp++;
                                        // A right answer posts nothing new and counts once: the
                                        // field's Enter stops. The same question stays on screen
                                        // until the button calls fruit() again.
                                        answer.setOnKeyListener(null);
                                        pallier++;
                                    } else {
                                        // The wrong answer counts toward pallier, and pallier - 1
                                        // right answers are stored as the level.
                                        pallier++;
                                        answer.setVisibility(View.GONE);
                                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                                        strFormat = getResources().getString(R.string.perdu);
                                        strtMsg = String.format(strFormat, pallier);
                                        Preferences.setFruitLevel(pallier - 1);
                                        AlertDialog.Builder builder = new AlertDialog.Builder(IntentExample.this);
                                        builder.setMessage(strtMsg)
                                                .setCancelable(false)
                                                .setPositiveButton(R.string.oui,
                                                        new DialogInterface.OnClickListener() {
                                                            public void onClick(
                                                                    DialogInterface dialog, int id) {
                                                                // fruit() can come before the lists are rebuilt,
                                                                // because post only queues updateView, which runs
                                                                // after this click handler returns.
                                                                flag = true;
                                                                tmp = 1;
                                                                cmp = 0;
                                                                cmpr = 16;
                                                                tempo = 0;
                                                                pallier = 0;
                                                                lvl = 0;
                                                                nvx = 5;
                                                                fruit();
                                                                updatablefruit.clear();
                                                                fruit2.clear();
                                                                // Restores the placeholder so positions stay
                                                                // 1-based.
                                                                fruit2.add("void");
                                                                updatablefruit.addAll(fruitUn);
                                                                txtView.startAnimation(fadeOut);
                                                                txtView.startAnimation(fadeIn);
                                                                dialog.cancel();
                                                            }
                                                        })
                                                .setNegativeButton(R.string.non,
                                                        new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int id) {
                                                                finish();
                                                                dialog.cancel();
                                                                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                                                            }
                                                        });
                                        builder.create().show();
                                    }
                                    return true;
                                }
                            }
                            return false;
                        }
                    });
                }
                else{
                    // Up to three level-ups. nvx grows 5, 8, 11, 14, each level with fresh lists
                    // and cmpr back to 16; completing the 14-name level is the win.
                    if(lvl < 3) {
                        lvl++;
                        nvx = nvx + 3;
                        tmp = 1;
                        cmp = 0;
                        cmpr = 16;
                        fruit2.clear();
                        fruit2.add("void");
                        updatablefruit.clear();
                        updatablefruit.addAll(fruitUn);
                        // The longer series starts straight away, without a btn click.
                        fruit();
                    }
                    else{
                        // All four levels were passed: the level is saved as "finished".
                        Preferences.setFruitLevel("finished");
                        strtMsg = getResources().getString(R.string.gagneFruit);
                        AlertDialog.Builder builder = new AlertDialog.Builder(IntentExample.this);
                        builder.setMessage(strtMsg)
                                .setCancelable(false)
                                .setPositiveButton(R.string.resume,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                // Resume performs the same full reset as the retry
                                                // button.
                                                flag = true;
                                                tmp = 1;
                                                cmp = 0;
                                                cmpr = 16;
                                                tempo = 0;
                                                pallier = 0;
                                                lvl = 0;
                                                nvx = 5;
                                                fruit();
                                                updatablefruit.clear();
                                                fruit2.clear();
                                                fruit2.add("void");
                                                updatablefruit.addAll(fruitUn);
                                                txtView.startAnimation(fadeOut);
                                                txtView.startAnimation(fadeIn);
                                                dialog.cancel();
                                            }
                                        })
                                .setNegativeButton(R.string.menue,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                finish();
                                                dialog.cancel();
                                                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                                            }
                                        });
                        builder.create().show();
                    }
                }
            }
        }
    };

    /*
    *   the runnable in which we display colors, then ask the user how many times one color was shown
    */
    private Runnable change = new Runnable() {

        // Flashes nvx random colours 2 s apart, tallying each one, then asks how many times one
        // colour appeared. Levels work as in the name drill: three right answers per level and
        // four levels of 5, 8, 11 and 14 flashes.
        @Override
        public void run() {

            Random rand = new Random();

            // Colours are numbered 1 to 5, each tied to one tally and one colour resource.
            int random =  rand.nextInt(5) + 1;

            // tmp counts flashes from 1, so a series has exactly nvx of them.
            if(tmp <= nvx) {

                if (random == 1) {
                    // The tally rises before the colour is shown, so it matches the flashes seen.
                    yellow++;
                    color.setBackgroundColor(getResources().getColor(R.color.yellow));
                    // The fadeOut started next replaces this fadeIn, so each flash appears at full
                    // strength and fades away over 1.2 s, staying faded until the next flash
                    // restarts the animation.
                    color.startAnimation(fadeIn);
                    color.startAnimation(fadeOut);
                } else if (random == 2) {
                    green++;
                    color.setBackgroundColor(getResources().getColor(R.color.green));
                    color.startAnimation(fadeIn);
                    color.startAnimation(fadeOut);
                } else if (random == 3) {
                    blue++;
                    color.setBackgroundColor(getResources().getColor(R.color.blue));
                    color.startAnimation(fadeIn);
                    color.startAnimation(fadeOut);
                } else if (random == 4) {
                    brown++;
                    color.setBackgroundColor(getResources().getColor(R.color.brown));
                    color.startAnimation(fadeIn);
                    color.startAnimation(fadeOut);
                } else if (random == 5) {
                    red++;
                    color.setBackgroundColor(getResources().getColor(R.color.red));
                    color.startAnimation(fadeIn);
                    color.startAnimation(fadeOut);
                }

                tmp++;
                // Reposts itself in 2 s until tmp passes nvx.
                update.postDelayed(this, 2000);
            }
            else{
                // The asked colour is drawn independently of the flashes, so its tally may be 0,
                // and 0 is then the right answer.
                random = rand.nextInt(5)+1;

                if(cmp < 3) {
                    strFormat = getResources().getString(R.string.couleur);
                    txtView.setText(strFormat);
                    if (random == 1) {
                        // tempo holds the expected count, and the background shows the colour
                        // being asked about.
                        tempo = yellow;
                        color.setBackgroundColor(getResources().getColor(R.color.yellow));
                    } else if (random == 2) {
                        tempo = green;
                        color.setBackgroundColor(getResources().getColor(R.color.green));
                    } else if (random == 3) {
                        tempo = blue;
                        color.setBackgroundColor(getResources().getColor(R.color.blue));
                    } else if (random == 4) {
                        tempo = brown;
                        color.setBackgroundColor(getResources().getColor(R.color.brown));
                    } else if (random == 5) {
                        tempo = red;
                        color.setBackgroundColor(getResources().getColor(R.color.red));
                    }
                    // Brings the faded panel back to full strength for the question.
                    color.startAnimation(fadeIn);
                    answer.setText("");
                    answer.setVisibility(View.VISIBLE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    answer.setOnKeyListener(new View.OnKeyListener() {

                        @Override
                        public boolean onKey(View view, int keyCode, KeyEvent event) {

                            if (event.getAction() == KeyEvent.ACTION_DOWN) {

                                if (keyCode == KeyEvent.KEYCODE_ENTER) {

                                    // An empty answer fails this pattern and is treated as wrong.
                                    if(!answer.getText().toString().matches("[0-9]+")){
                                        flag = false;
                                    }
                                    else{
                                        verify = Double.parseDouble(answer.getText().toString());
                                        // The cap of 20 lies above any possible tally (at most 14
                                        // flashes) and keeps the parse from overflowing int.
                                        if(verify > 20)
                                            flag = false;
                                        else
                                            reponse = Integer.parseInt(answer.getText().toString());
                                    }

                                    btn.setVisibility(View.VISIBLE);

                                    // reponse keeps its previous value when validation fails, so
                                    // flag is what rejects such input.
                                    if (reponse == tempo && flag) {
                                        cmp++;
                                        pallier++;
                                        // Removing the listener makes a repeated Enter unable to
                                        // count the same answer twice; btn starts the next
                                        // question.
                                        answer.setOnKeyListener(null);
                                    } else {
                                        pallier++;
                                        answer.setVisibility(View.GONE);
                                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                                        strFormat = getResources().getString(R.string.perdu);
                                        strtMsg = String.format(strFormat,pallier);
                                        // The wrong answer counts toward pallier, so the right
                                        // answers before it, pallier - 1, are stored.
                                        Preferences.setColorLevel(pallier-1);
                                        AlertDialog.Builder builder = new AlertDialog.Builder(IntentExample.this);
                                        builder.setMessage(strtMsg)
                                                .setCancelable(false)
                                                .setPositiveButton(R.string.oui,
                                                        new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int id) {
                                                                // Retry resets tallies, counters, level and flag to
                                                                // their onCreate values before color() starts a
                                                                // 5-flash series.
                                                                tmp = 1;
                                                                red = 0;
                                                                yellow = 0;
                                                                blue = 0;
                                                                brown = 0;
                                                                green = 0;
                                                                lvl = 0;
                                                                nvx = 5;
                                                                cmp = 0;
                                                                pallier = 0;
                                                                flag = true;
                                                                color();
                                                                dialog.cancel();
                                                            }
                                                        })
                                                .setNegativeButton(R.string.non, new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        finish();
                                                        dialog.cancel();
                                                        overridePendingTransition(R.anim.back_in, R.anim.back_out);
                                                    }
                                                });
                                        builder.create().show();
                                    }
                                    return true;
                                }
                            }
                            return false;
                        }
                    });
                }
                else{
                    if(lvl < 3) {
                        // Each level adds three flashes (tmp counts from 1 to nvx: 5, 8, 11, 14).
                        // The counters are cleared so they reflect only the new round.
                        lvl++;
                        nvx = nvx + 3;
                        tmp = 1;
                        red = 0;
                        yellow = 0;
                        blue = 0;
                        brown = 0;
                        green = 0;
                        cmp = 0;
                        // Starts the longer series at once, without a btn click.
                        color();
                    }
                    else{
                        // All four levels were passed: the level is saved as "finished".
                        Preferences.setColorLevel("finished");
                        strtMsg = getResources().getString(R.string.gagneCouleur);
                        AlertDialog.Builder builder = new AlertDialog.Builder(IntentExample.this);
                        builder.setMessage(strtMsg)
                                .setCancelable(false)
                                .setPositiveButton(R.string.resume, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                // Resume performs the same full reset as the retry
                                                // button.
                                                tmp = 1;
                                                red = 0;
                                                yellow = 0;
                                                blue = 0;
                                                brown = 0;
                                                green = 0;
                                                lvl = 0;
                                                nvx = 5;
                                                cmp = 0;
                                                pallier = 0;
                                                flag = true;
                                                color();
                                                dialog.cancel();
                                            }
                                        })
                                .setNegativeButton(R.string.menue, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        finish();
                                        dialog.cancel();
                                        overridePendingTransition(R.anim.back_in, R.anim.back_out);
                                    }
                                });
                        builder.create().show();
                    }
                }
            }
        }
    };

    /**
     * Sets up the drill chosen by the "id" extra: the level screen for 0, otherwise the
     * instruction layout with counters set for that drill and btn and btn2 wired to page through
     * its instructions.
     */
    @Override
    public void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);

        // The window feature must be requested before any setContentView call below, as Android
        // requires.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Intent intent = getIntent();

        // A missing extra falls back to 0, the number level screen.
        id = intent.getIntExtra("id", 0);

        // Preferences receives its SharedPreferences before any level is read or written,
        // including the two labels in case 0.
        Preferences.setSharedPreferences(getSharedPreferences("com.norvitix.fr.memorytraining", MODE_PRIVATE));

        // Ids 0 to 4 each select a drill; any other id sets no layout.
        switch(id) {
            case 0:
                setContentView(R.layout.number_lvl);
                easyNumberLevel = (TextView) findViewById(R.id.easyNumberLevel);
                hardNumberLevel = (TextView) findViewById(R.id.hardNumberLevel);
                // Each label shows its drill's stored level with a percent sign; the hard label
                // reads the level of number1 and the easy label that of number2.
                hardNumberLevel.setText(String.valueOf(Preferences.getNumberOneLevel())+"%");
                easyNumberLevel.setText(String.valueOf(Preferences.getNumberTwoLevel())+"%");
                break;
            case 1:
                setContentView(R.layout.intent);
                // initComponent must follow setContentView, because it looks up views in the
                // layout just set.
                initComponent();
                this.count = 0;
                this.tmp = 1;
                this.cmp = 0;
                // cmpr of 16 is the starting bound for random name indexes, as updateView
                // requires.
                this.cmpr = 16;
                this.tempo = 0;
                this.lvl = 0;
                this.nvx = 5;
                fruitName = "";
                pallier = 0;
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // The source list is filled before the working copy copies it.
                fruitUn = Arrays.asList(getResources().getStringArray(R.array.fruitArray));
                updatablefruit.addAll(fruitUn);
                // The placeholder makes the first name shown land at index 1 of fruit2.
                fruit2.add("void");
                textToShow = getResources().getStringArray(R.array.fruits);
                // Starts on page 0 of the instructions.
                txtView.setText(textToShow[count]);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Before the last page each click moves one page on; on the last page the
                        // click starts a series, which is how btn drives each later question.
                        if (count != (textToShow.length - 1)) {
                            count++;
                            txtView.setText(textToShow[count]);
                            txtView.startAnimation(fadeOut);
                            txtView.startAnimation(fadeIn);
                            // The skip button hides once the last page is reached by stepping.
                            if(count == (textToShow.length - 1 ))
                                btn2.setVisibility(View.INVISIBLE);
                        }
                        else{
                            fruit();
                        }
                    }});

                btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Jumps to the last page, so the next btn click starts the drill.
                        count = textToShow.length - 1;
                        txtView.setText(textToShow[count]);
                        txtView.startAnimation(fadeOut);
                        txtView.startAnimation(fadeIn);
                        btn2.setVisibility(View.INVISIBLE);
                    }});
                break;
            case 2:
                setContentView(R.layout.intent);
                initComponent();
                // The colour drill's listeners clear flag on bad input, so it starts as true along
                // with all tallies.
                this.flag = true;
                this.count = 0;
                this.tmp = 1;
                this.red = 0;
                this.yellow = 0;
                this.blue = 0;
                this.brown = 0;
                this.green = 0;
                this.cmp = 0;
                this.lvl = 0;
                this.nvx = 5;
                pallier = 0;
                fruitName = "";
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                textToShow = getResources().getStringArray(R.array.couleur);
                // Starts on page 0 of the colour instructions.
                txtView.setText(textToShow[count]);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (count != (textToShow.length - 1)) {
                            count++;
                            txtView.setText(textToShow[count]);
                            txtView.startAnimation(fadeOut);
                            txtView.startAnimation(fadeIn);
                            if(count == (textToShow.length - 1 ))
                                btn2.setVisibility(View.INVISIBLE);
                        }
                        else{
                            // On the last page, btn starts the next colour series.
                            color();
                        }
                    }});

                btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        count = textToShow.length - 1;
                        txtView.setText(textToShow[count]);
                        txtView.startAnimation(fadeOut);
                        txtView.startAnimation(fadeIn);
                        btn2.setVisibility(View.INVISIBLE);
                    }});
                break;
            case 3:
                setContentView(R.layout.intent);
                initComponent();
                // Only the page index is set here; the question count lives in mycalcul.
                count = 0;
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                textToShow = getResources().getStringArray(R.array.maths);
                txtView.setText(textToShow[count]);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (count != (textToShow.length - 1)) {
                            count++;
                            txtView.setText(textToShow[count]);
                            txtView.startAnimation(fadeOut);
                            txtView.startAnimation(fadeIn);
                            if(count == (textToShow.length - 1 ))
                                btn2.setVisibility(View.INVISIBLE);
                        }
                        else{
                            // On the last page, btn starts the next calculation.
                            maths();
                        }
                    }});

                btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        count = textToShow.length - 1;
                        txtView.setText(textToShow[count]);
                        txtView.startAnimation(fadeOut);
                        txtView.startAnimation(fadeIn);
                        btn2.setVisibility(View.INVISIBLE);
                    }});
                break;
            case 4:
                setContentView(R.layout.intent);
                initComponent();
                count = 0;
                // Counters for the digit drill: five flashes per series, no level or answer yet.
                cmp = 0;
                cmpr = 0;
                nvx = 5;
                tmp = 1;
                tempo = 0;
                lvl = 0;
                pallier = 0;
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                textToShow = getResources().getStringArray(R.array.chiffre);
                txtView.setText(textToShow[count]);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (count != (textToShow.length - 1)) {
                            count++;
                            txtView.setText(textToShow[count]);
                            txtView.startAnimation(fadeOut);
                            txtView.startAnimation(fadeIn);
                            if(count == (textToShow.length - 1 ))
                                btn2.setVisibility(View.INVISIBLE);
                        }
                        else{
                            // On the last page, btn starts the first digit series; later series
                            // start from the Enter listener.
                            digit();
                        }
                    }});

                btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        count = textToShow.length - 1;
                        txtView.setText(textToShow[count]);
                        txtView.startAnimation(fadeOut);
                        txtView.startAnimation(fadeIn);
                        btn2.setVisibility(View.INVISIBLE);
                    }});
                break;
        }
    }

    @Override
    public void onDestroy(){
        // The parent is destroyed first, then the pending series runnables are removed.
        super.onDestroy();
        // The names, colours and digits repost themselves until their question: stop them here.
        if(handler != null) handler.removeCallbacks(updateView);
        if(update != null) update.removeCallbacks(change);
        if(digitHandler != null) digitHandler.removeCallbacks(updatedigit);
    }

    /*
    * hardNumber call to display instruction to the user.
    */
    public void hardNumber(View v){

        // Reached from the level screen; the View argument is unused. It swaps in the instruction
        // layout, so initComponent must look the views up again.
        setContentView(R.layout.intent);
        initComponent();
        count = 0;
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Instruction pages for the hard number drill.
        textToShow = getResources().getStringArray(R.array.numbers);
        txtView.setText(textToShow[count]);
        btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same paging rule as onCreate: on the last page each click runs number1() for
                    // the next round.
                    if (count != (textToShow.length - 1)) {
                        count++;
                        txtView.setText(textToShow[count]);
                        txtView.startAnimation(fadeOut);
                        txtView.startAnimation(fadeIn);
                        if(count == (textToShow.length - 1 ))
                            btn2.setVisibility(View.INVISIBLE);
                    }
                    else{
                        number1();
                    }
                }});

        btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skips to the last page, then hides itself.
                    count = textToShow.length - 1;
                    txtView.setText(textToShow[count]);
                    txtView.startAnimation(fadeOut);
                    txtView.startAnimation(fadeIn);
                    btn2.setVisibility(View.INVISIBLE);
                }});
    }

    /*
    * easyNumber call to display instruction to the user
    */
    public void easyNumber(View v){

        // Same as hardNumber, but with the numbers2 pages and number2() as the drill.
        setContentView(R.layout.intent);
        initComponent();
        count = 0;

        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Instruction pages for the easy number drill.
        textToShow = getResources().getStringArray(R.array.numbers2);
        txtView.setText(textToShow[count]);
        btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On the last page each click runs number2() for the next round.
                    if (count != (textToShow.length - 1)) {
                        count++;
                        txtView.setText(textToShow[count]);
                        txtView.startAnimation(fadeOut);
                        txtView.startAnimation(fadeIn);
                        if(count == (textToShow.length - 1 ))
                            btn2.setVisibility(View.INVISIBLE);
                    }
                    else{
                        number2();
                    }
                }});

        btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skips to the last page, then hides itself.
                    count = textToShow.length - 1;
                    txtView.setText(textToShow[count]);
                    txtView.startAnimation(fadeOut);
                    txtView.startAnimation(fadeIn);
                    btn2.setVisibility(View.INVISIBLE);
                }});
    }

    /*
    * Create the views components and animations
    */
    public void initComponent(){

        // Looks views up in the current layout, so it must run after each setContentView; the
        // fields then point at the new views.
        btn = (Button) findViewById(R.id.button1);
        btn2 = (Button) findViewById(R.id.button2);
        // The font asset is loaded on each call and applied to both text views and both buttons.
        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/Pangolin-Regular.ttf");

        color = (RelativeLayout) findViewById(R.id.linearlayout);
        txtView = (TextView) findViewById(R.id.textView1);
        txtViewDigit = (TextView) findViewById(R.id.textViewDigit);
        txtViewDigit.setTypeface(type);
        txtView.setTypeface(type);
        // Lets long instruction pages scroll inside the text view.
        txtView.setMovementMethod(new ScrollingMovementMethod());

        btn.setTypeface(type);
        btn2.setTypeface(type);
        answer = (EditText) findViewById(R.id.answer);
        // The field stays hidden until a question opens it.
        answer.setVisibility(View.INVISIBLE);
        // Sets the field's raw input type from the Configuration.KEYBOARD_12KEY constant, without
        // changing how the text is displayed.
        answer.setRawInputType(Configuration.KEYBOARD_12KEY);

        // Fill-after keeps alpha 1 once the fade-in ends, so the view stays visible.
        fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(1200);
        fadeIn.setFillAfter(true);

        // Fill-after keeps alpha 0 once the fade-out ends, so the view stays invisible until
        // another animation starts.
        fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setDuration(1200);
        fadeOut.setFillAfter(true);
    }
    /*
    * start the hard number training: hide the answer field and post the runnable.
    */
    public void number1(){
        // Hides the answer field and btn so nothing can be typed or clicked while the number is
        // shown.
        answer.setVisibility(View.INVISIBLE);
        btn.setVisibility(View.INVISIBLE);
        txtView.setText("");
        // Undoes the GONE that the previous round's answer step set.
        txtView.setVisibility(View.VISIBLE);
        // A new Handler on the UI thread each call; post queues updateNumber1 to run after this
        // method returns.
        nbr1 = new Handler();
        nbr1.post(updateNumber1);
    }

   /*
    * start the easy number training: hide the answer field and post the runnable.
    */
    public void number2(){
        // Same as number1(), but starts updateNumber2.
        answer.setVisibility(View.INVISIBLE);
        btn.setVisibility(View.INVISIBLE);
        txtView.setText("");
        txtView.setVisibility(View.VISIBLE);
        // A new Handler each call; post queues updateNumber2 to run after this method returns.
        nbr2 = new Handler();
        nbr2.post(updateNumber2);
    }

    /*
    * start the fruit training: hide the answer field and post the runnable.
    */
    public void fruit(){
        // Hides input while names are shown; the name drill never hides txtView, so it is not made
        // visible again here.
        answer.setVisibility(View.INVISIBLE);
        btn.setVisibility(View.INVISIBLE);
        txtView.setText("");
        // post only queues updateView, so callers can still reset the lists right after calling
        // fruit().
        handler = new Handler();
        handler.post(updateView);
    }
    /*
    * start the color training: hide the answer field and post the runnable.
    */
    public void color(){
        // Hides input while colours flash; the prompt text is cleared until the question step sets
        // it.
        answer.setVisibility(View.INVISIBLE);
        btn.setVisibility(View.INVISIBLE);
        txtView.setText("");
        // A new Handler each call; onDestroy removes change from the last one.
        update = new Handler();
        update.post(change);
    }

    /*
    * start the calculation training: hide the answer field and post the runnable.
    */
    public void maths(){
        // Hides input and shows the cleared text view that the previous answer step set to GONE.
        answer.setVisibility(View.INVISIBLE);
        btn.setVisibility(View.INVISIBLE);
        txtView.setText("");
        txtView.setVisibility(View.VISIBLE);
        // A new Handler each call; post queues updatemaths to run after this method returns.
        math = new Handler();
        math.post(updatemaths);
    }

    /*
    * start the digit training: hide the answer field, show the digit view and post the runnable.
    */
    public void digit(){
        // Hides the answer field, btn and the prompt view; the question step of updatedigit shows
        // the prompt again.
        answer.setVisibility(View.INVISIBLE);
        btn.setVisibility(View.INVISIBLE);
        txtView.setVisibility(View.INVISIBLE);
        txtView.setText("");
        // Digits are drawn in their own view while txtView stays hidden.
        txtViewDigit.setVisibility(View.VISIBLE);
        // A new Handler each call; onDestroy removes updatedigit from the last one.
        digitHandler = new Handler();
        digitHandler.post(updatedigit);
    }

}
