/*
 * Collects digits into five color-keyed strings and picks a random color that holds digits.
 * setDigit appends a number to the string for color code 1 yellow, 2 green, 3 blue, 4 brown or 5
 * red. getDigit reads one back, getColorDigit returns the code of a non-empty color, and init
 * empties all of them.
 */
package com.norvitix.fr.memorytraining;

import java.util.ArrayList;
import java.util.Random;

public class Digit {

    private String yellow = "";
    private String green = "";
    private String red = "";
    private String blue = "";
    private String brown = "";
    private ArrayList<Integer> listColor = new ArrayList<Integer>();

    public void setDigit( int value , int number){

        // Codes outside 1 to 5 match no case and change nothing.
        switch (value){

            case 1:
                this.yellow = this.yellow + Integer.toString(number);
                break;
            case 2:
                this.green = this.green + Integer.toString(number);
                break;
            case 3:
                this.blue = this.blue + Integer.toString(number);
                break;
            case 4:
                this.brown = this.brown + Integer.toString(number);
                break;
            case 5:
                this.red = this.red + Integer.toString(number);
                break;
        }
    }

    public String getDigit( int value){

        // Any value outside 1 to 4 returns the red string.
        return value == 1 ? this.yellow : value == 2 ? this.green : value == 3 ? this.blue : value == 4 ? this.brown : this.red;
    }

    public int getColorDigit(){

        Random random = new Random();

        listColor.add(0);

        if( !yellow.equals("")){
            listColor.add(1);
        }
        if( !green.equals("")){
            listColor.add(2);
        }
        if( !blue.equals("")){
            listColor.add(3);
        }
        if( !brown.equals("")){
            listColor.add(4);
        }
        if( !red.equals("")){
            listColor.add(5);
        }

        // skip index 0, the placeholder entry
        int colorIndex = random.nextInt( this.listColor.size() - 1) + 1;
        // For example, yellow "37" and blue "5" give the list [0, 1, 3], and nextInt(2) + 1 picks
        // index 1 or 2, returning 1 or 3. If every color is empty, nextInt(0) throws
        // IllegalArgumentException.
        return listColor.get(colorIndex);
    }

    public void init(){

        this.yellow = "";
        this.green = "";
        this.blue = "";
        this.brown = "";
        this.red = "";

        listColor.clear();
    }


}
