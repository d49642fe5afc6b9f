/*
 * Generates arithmetic problems of growing size and keeps each answer for checking. Each of plus,
 * minus and time draws two operands from [minSize, maxSize), stores the result, then calls round.
 * round counts the problem and widens both bounds tenfold. getRound maps the problem count to a
 * stage 0, 1 or 2 and resets the bounds when a stage starts, and setToZero restarts everything.
 */
package com.norvitix.fr.memorytraining;

import java.util.Random;

public class Calculation {

    private int firstNumber = 0;
    private int secondNumber = 0;
    private int result = 0;
    private int count = 0;
    private int maxSize = 10;
    private int minSize = 1;

    Random random = new Random();

    public void round(){

        this.count = this.count + 1;
        // After one call the operands go from 1..9 to 10..99, then 100..999, because nextInt(max -
        // min) + min spans exactly those values.
        this.maxSize = this.maxSize*10;
        this.minSize = this.minSize*10;
    }

    public String plus(){

        this.firstNumber = random.nextInt( this.maxSize - this.minSize ) + this.minSize;
        this.secondNumber = random.nextInt( this.maxSize - this.minSize ) + this.minSize;
        this.result = this.firstNumber + this.secondNumber;

        this.round();

        return Integer.toString(this.firstNumber) +" + "+ Integer.toString(this.secondNumber);
    }

    public String minus(){

        this.firstNumber = random.nextInt( this.maxSize - this.minSize ) + this.minSize;
        this.secondNumber = random.nextInt( this.maxSize - this.minSize ) + this.minSize;

        // larger number first so the result is never negative
        int first = this.firstNumber, second = this.secondNumber;
        // Picks the larger operand, so 37 and 52 become 52 - 37 = 15.
        this.firstNumber = this.firstNumber < this.secondNumber ? second : first;
        this.secondNumber = first > second ? second : first;

        this.result = this.firstNumber - this.secondNumber;

        this.round();

        return Integer.toString(this.firstNumber) +" - "+ Integer.toString(this.secondNumber);
    }

    public String time(){

        this.firstNumber = random.nextInt( this.maxSize - this.minSize ) + this.minSize;
        this.secondNumber = random.nextInt( this.maxSize - this.minSize ) + this.minSize;
        this.result = this.firstNumber * this.secondNumber;

        this.round();

        return Integer.toString(this.firstNumber) +" x "+ Integer.toString(this.secondNumber);
    }

    public String getResult() {

        return Integer.toString(this.result);
    }

    public int getCount() {

        return count;
    }

    public int getRound(){
        if(this.count<3){
            return 0;
        }else if(this.count<6){
            // Only the call that sees count exactly 3 or 6 resets the bounds, so each new stage
            // starts again with one-digit operands while later calls leave them growing.
            if(this.count==3) init();
            return 1;
        }else{
            if(this.count==6) init();
            return 2;
        }
    }


    public void init(){

        this.maxSize = 10;
        this.minSize = 1;
    }

    public void setToZero(){

        this.maxSize = 10;
        this.minSize = 1;
        this.count = 0;
    }
}
