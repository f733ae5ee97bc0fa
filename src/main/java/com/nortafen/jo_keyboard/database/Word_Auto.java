/*
 * Holds a word with a count and a distance, and orders instances so that sorting puts smaller
 * distance first and, within equal distance, smaller count first.
 */
package com.nortafen.jo_keyboard.database;

public class Word_Auto implements Comparable<Word_Auto> {
    private long _numDefValue = 1;
    private String word;
    private long num;
    private int dist;
    Word_Auto(String word){this.word=word; this.num=_numDefValue; this.dist=0;}
    public Word_Auto(String word, long num){this.word=word; this.num=num; this.dist=0;}
    public Word_Auto(String word, long num, int dist){this.word=word; this.num=num; this.dist=dist;}
    public String getWord(){return word;}
    public long getNum(){return num;}
    public int getDist() {return dist;}

    public void setWord(String word){this.word=word;}
    /**
     * Clamps the count into 1..2999, so 0 or -5 become 1 and 4000 becomes 2999; the constructors
     * store their count without this clamp.
     */
    public void setNum(long num){
        if(num<=0) { this.num=1; }
        else if(num>=3000) { this.num=2999; }
        else { this.num=num; }
    }
    public void setDist(int dist){this.dist=dist;}

    public String toString(){
        return word+" ("+num+", "+dist+")";
    }

    @Override
    public int compareTo(Word_Auto o) {
        int tempDist = o.getDist();
        long tempNum = o.getNum();
        // Equal distances fall back to the count difference, e.g. counts 5 and 9 give -4.
        if(this.dist==tempDist){ return (int)(this.num-tempNum); }
        else { return this.dist-tempDist; }
    }
}
