/*
 * Checks the game helpers without any screens: Preferences keeps each game's best percent,
 * Calculation asks nine sums, Number builds digit strings, and Digit groups digits by colour.
 * Calculation and Number use random values, so those tests loop over many games or rounds and
 * check rules rather than exact values.
 */
package com.norvitix.fr.memorytraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules that the games rest on: saved scores, sums, numbers and coloured digits. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void preferencesKeepTheBestPercentOfEachGame() {
        // Preferences reads and writes through the SharedPreferences handed in here, so this call
        // must come before any of its getters or setters.
        Preferences.setSharedPreferences(RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.norvitix.fr.memorytraining", Context.MODE_PRIVATE));
        // a first score of 0 is saved, then only a higher one replaces it
        Preferences.setNumberOneLevel(0);
        // A stored 0 counts as a score and can be read back.
        assertEquals(0, Preferences.getNumberOneLevel());
        // A lower level, 3 after 9, leaves the saved best unchanged; the expected 60 fits a total
        // of 15 rounds, since 9 of 15 is 60.
        Preferences.setNumberOneLevel(9);
        Preferences.setNumberOneLevel(3);
        assertEquals(60, Preferences.getNumberOneLevel());
        // The string "finished" saves a full 100 instead of a level.
        Preferences.setNumberOneLevel("finished");
        assertEquals(100, Preferences.getNumberOneLevel());

        // each game's percent is of its own total of rounds
        Preferences.setNumberTwoLevel(3);
        Preferences.setFruitLevel(7);
        Preferences.setColorLevel(7);
        Preferences.setCalculationLevel(3);
        Preferences.setNumberColorLevel(4);
        // Each expected value fits its own total: 3 of 15 is 20, 7 of 14 is 50, 3 of 9 truncates
        // to 33, and 4 of 10 is 40.
        assertEquals(20, Preferences.getNumberTwoLevel());
        assertEquals(50, Preferences.getFruitLevel());
        assertEquals(50, Preferences.getColorLevel());
        assertEquals(33, Preferences.getCalculationLevel());
        assertEquals(40, Preferences.getNumberColorLevel());
    }

    @Test
    public void calculationAddsThenSubtractsThenMultipliesADigitLongerEachTime() {
        Calculation calculation = new Calculation();
        // the operands are random: twenty games make a negative subtraction all but certain to show
        for (int game = 0; game < 20; game++) {
            // setToZero starts a new game of nine questions before getRound is read.
            calculation.setToZero();
            for (int question = 0; question < 9; question++) {
                String sum;
                // getRound picks the operation; the check below expects it to move to the next
                // operation every three questions.
                switch (calculation.getRound()) {
                    case 0: sum = calculation.plus(); break;
                    case 1: sum = calculation.minus(); break;
                    default: sum = calculation.time(); break;
                }
                String[] parts = sum.split(" ");
                assertEquals(String.valueOf("+++---xxx".charAt(question)), parts[1]);
                // Operands grow by one digit within each operation, so question 4 is a subtraction
                // of two two-digit numbers, such as "47 - 12".
                int digits = question % 3 + 1;
                assertEquals(sum, digits, parts[0].length());
                assertEquals(sum, digits, parts[2].length());
                long first = Long.parseLong(parts[0]), second = Long.parseLong(parts[2]);
                long result = question < 3 ? first + second : question < 6 ? first - second : first * second;
                // getResult returns a string, so it is compared with the decimal text of the sum
                // worked out here.
                assertEquals(sum, String.valueOf(result), calculation.getResult());
                assertTrue(sum, result >= 0);
            }
        }
    }

    @Test
    public void numbersGrowByOneDigit() {
        Number hard = new Number();
        Number easy = new Number();
        String hardBefore = "", easyBefore = "";
        int newSequences = 0;
        for (int round = 1; round <= 14; round++) {
            hard.number1();
            easy.number2();
            // Both kinds of number use only digits 1 to 9 and are exactly as long as the round
            // number.
            assertTrue(hard.getNumber(), hard.getNumber().matches("[1-9]{" + round + "}"));
            assertTrue(easy.getNumber(), easy.getNumber().matches("[1-9]{" + round + "}"));
            assertTrue(easy.getNumber().startsWith(easyBefore));
            // The hard number may start afresh; over 14 rounds at least once it must not extend
            // the previous one.
            if (!hard.getNumber().startsWith(hardBefore)) newSequences++;
            hardBefore = hard.getNumber();
            easyBefore = easy.getNumber();
        }
        assertTrue(newSequences > 0);
        // After init, the next number is one digit long again.
        hard.init();
        hard.number1();
        assertEquals(1, hard.getNumber().length());
    }

    @Test
    public void digitsJoinByColourAndOnlyAColourWithDigitsIsAsked() {
        Digit digit = new Digit();
        for (int colour = 1; colour <= 5; colour++) {
            // Each colour from 1 to 5 gets its own number as a digit.
            digit.setDigit(colour, colour);
        }
        // A second digit for a colour is appended, so colour 3 reads "37".
        digit.setDigit(3, 7);
        for (int colour = 1; colour <= 5; colour++) {
            assertEquals(colour == 3 ? "37" : String.valueOf(colour), digit.getDigit(colour));
        }

        // asked once a round, as the game does, between two init() calls
        for (int round = 0; round < 50; round++) {
            digit.init();
            // After init only colours 2 and 5 hold digits, so in each of the 50 rounds
            // getColorDigit must ask for one of them.
            digit.setDigit(2, 4);
            digit.setDigit(5, 6);
            int asked = digit.getColorDigit();
            assertTrue(String.valueOf(asked), asked == 2 || asked == 5);
        }
    }
}
