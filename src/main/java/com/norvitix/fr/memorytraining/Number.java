/*
 * Builds a random digit sequence whose length is the round counter, with each digit from 1 to 9
 * and at most 15 digits. number1 draws a fresh sequence one digit longer, while number2 keeps the
 * existing digits and appends one. getNumber joins them, so [4, 7, 3] gives "473".
 */
package com.norvitix.fr.memorytraining;

import java.util.Random;

public class Number {

    private int count = 0;
    private int[] tabNumber = new int[15];
    private String numberToShow = "";

    Random random = new Random();


    public void count(){

        this.count = this.count + 1;
    }

    public int getRound(){

        return this.count;
    }

    public void number1(){

        this.count();

        for(int i=0; i<this.count; i=i+1){

            this.tabNumber[i] = random.nextInt(9) + 1;
        }
    }

    public void number2(){

        this.tabNumber[this.count] = random.nextInt(9) + 1;

        this.count();
    }

    public String getNumber(){

        this.numberToShow = "";

        for(int i=0; i<this.count; i=i+1){

            this.numberToShow = this.numberToShow + Integer.toString(this.tabNumber[i]);
        }

        return this.numberToShow;
    }

    public void init(){
        this.count = 0;
    }
}
