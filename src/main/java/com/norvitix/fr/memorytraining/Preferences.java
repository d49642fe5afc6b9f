/*
 * Stores each game's best score as a percentage in SharedPreferences under a fixed key. The float
 * setters turn a reached round count into a percentage of that game's level constant. They write
 * it only when nothing is stored yet or the new value is higher. The String setters write 100 when
 * passed "finished", and the getters return the stored value or 0. setSharedPreferences must be
 * called first, since every method reads the static reference it sets.
 */
package com.norvitix.fr.memorytraining;

import android.content.SharedPreferences;

public class Preferences {

    /**
     * The number of rounds that counts as 100 percent for each game; the numberOne and numberTwo
     * games both use 15.
     */
    private static final int NUMBER_ONE_LEVEL = 15;
    private static final int NUMBER_TWO_LEVEL = 15;
    private static final int FRUIT_LEVEL = 14;
    private static final int COLOR_LEVEL = 14;
    /**
     * These two are package-visible, unlike the four private constants above.
     */
    static final int CALCULATION_LEVEL = 9;
    static final int COLOR_DIGIT_LEVEL = 10;

    /**
     * Static and shared by all callers; it is null until setSharedPreferences runs, and until then
     * any accessor throws NullPointerException.
     */
    private static SharedPreferences sharedPreferences;

    public static void setSharedPreferences( SharedPreferences prefs ){

        sharedPreferences = prefs;
    }

    public static void setNumberOneLevel(float round){

        // For example, 6 rounds give 6 / 15 * 100 = 40.
        round = round/NUMBER_ONE_LEVEL;
        round = round*100;

        // Here -1 marks a key never written, while the getters use 0 instead, so an unplayed game
        // shows 0%.
        if( sharedPreferences.getInt("numberOne", -1) == -1 ){

            sharedPreferences.edit().putInt("numberOne" , Math.round(round)).apply();
        }else if( sharedPreferences.getInt("numberOne", -1) < round ){

            // The stored int is compared with the unrounded float, so a stored 44 against 44.44
            // rewrites the same 44. A lower score never replaces a higher one.
            sharedPreferences.edit().putInt("numberOne" , Math.round(round)).apply();
        }
    }

    public static void setNumberOneLevel(String win){

        if(win.equals("finished")){

            // Overwrites without comparing, so a finished game always shows 100% whatever was
            // stored before.
            sharedPreferences.edit().putInt("numberOne" , 100).apply();
        }
    }

    public static void setNumberTwoLevel(float round){

        round = round/NUMBER_TWO_LEVEL;
        round = round*100;

        if( sharedPreferences.getInt("numberTwo", -1) == -1 ){

            sharedPreferences.edit().putInt("numberTwo" , Math.round(round)).apply();
        }else if( sharedPreferences.getInt("numberTwo", -1) < round ){

            sharedPreferences.edit().putInt("numberTwo" , Math.round(round)).apply();
        }
    }

    public static void setNumberTwoLevel(String win){

        if(win.equals("finished")){

            sharedPreferences.edit().putInt("numberTwo" , 100).apply();
        }
    }

    public static void setFruitLevel(float round){

        round = round/FRUIT_LEVEL;
        round = round*100;

        if( sharedPreferences.getInt("fruit", -1) == -1 ){

            sharedPreferences.edit().putInt("fruit" , Math.round(round)).apply();
        }else if( sharedPreferences.getInt("fruit", -1) < round ){

            sharedPreferences.edit().putInt("fruit" , Math.round(round)).apply();
        }
    }

    public static void setFruitLevel(String win){

        if(win.equals("finished")){

            sharedPreferences.edit().putInt("fruit" , 100).apply();
        }
    }

    public static void setColorLevel(float round){

        round = round/COLOR_LEVEL;
        round = round*100;

        if( sharedPreferences.getInt("color", -1) == -1 ){

            sharedPreferences.edit().putInt("color" , Math.round(round)).apply();
        }else if( sharedPreferences.getInt("color", -1) < round ){

            sharedPreferences.edit().putInt("color" , Math.round(round)).apply();
        }
    }

    public static void setColorLevel(String win){

        if(win.equals("finished")){

            sharedPreferences.edit().putInt("color" , 100).apply();
        }
    }

    public static void setCalculationLevel(float round){

        // For example, 4 rounds give 4 / 9 * 100 = 44.44, which Math.round stores as 44.
        round = round/CALCULATION_LEVEL;
        round = round*100;

        if( sharedPreferences.getInt("calculation", -1) == -1 ){

            sharedPreferences.edit().putInt("calculation" , Math.round(round)).apply();
        }else if( sharedPreferences.getInt("calculation", -1) < round ){

            sharedPreferences.edit().putInt("calculation" , Math.round(round)).apply();
        }
    }

    public static void setCalculationLevel(String win){

        if(win.equals("finished")){

            sharedPreferences.edit().putInt("calculation" , 100).apply();
        }
    }

    public static void setNumberColorLevel(float round){

        // With 10 as the divisor, each round is worth exactly 10 percent.
        round = round/COLOR_DIGIT_LEVEL;
        round = round*100;

        if( sharedPreferences.getInt("nbColor", -1) == -1 ){

            sharedPreferences.edit().putInt("nbColor" , Math.round(round)).apply();
        }else if( sharedPreferences.getInt("nbColor", -1) < round ){

            sharedPreferences.edit().putInt("nbColor" , Math.round(round)).apply();
        }
    }

    public static void setNumberColorLevel(String win){

        if(win.equals("finished")){

            sharedPreferences.edit().putInt("nbColor" , 100).apply();
        }
    }



    public static int getNumberOneLevel(){

        return sharedPreferences.getInt("numberOne" , 0);
    }

    public static int getNumberTwoLevel(){

        return sharedPreferences.getInt("numberTwo" , 0);
    }

    public static int getFruitLevel(){

        return sharedPreferences.getInt("fruit" , 0);
    }

    public static int getColorLevel(){

        return sharedPreferences.getInt("color" , 0);
    }

    public static int getCalculationLevel(){

        return sharedPreferences.getInt("calculation" , 0);
    }

    public static int getNumberColorLevel(){

        return sharedPreferences.getInt("nbColor" , 0);
    }
}
