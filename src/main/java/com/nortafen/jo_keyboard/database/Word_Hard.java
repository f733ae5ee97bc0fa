/*
 * Holds a word with a role, a count and a distance; it defines no ordering, and its two-argument
 * constructor starts the count at 0 rather than 1.
 */
package com.nortafen.jo_keyboard.database;

public class Word_Hard {
    private long _numDefValue = 0;
    private String word;
    private String role;
    private long num;
    private int dist;

    public Word_Hard(String word, String role){this.word=word; this.role=role; this.num=_numDefValue; this.dist=0;}
    public Word_Hard(String word, String role, long num){this.word=word; this.role=role; this.num=num; this.dist=0;}
    Word_Hard(String word, String role, long num, int dist){this.word=word; this.role=role; this.num=num; this.dist=dist;}
    public String getWord(){return word;}
    public String getRole(){return role;}
    public long getNum(){return num;}
    public int getDist() {return dist;}

    public void setWord(String word){this.word=word;}
    public void setRole(String role){this.role=role;}
    /**
     * Clamps into 1..2999, so a count of 0 passed here becomes 1 even though the two-argument
     * constructor stores 0 directly.
     */
    public void setNum(long num){
        if(num<=0) { this.num=1; }
        else if(num>=3000) { this.num=2999; }
        else { this.num=num; }
    }
    public void setDist(int dist){this.dist=dist;}

    public String toString(){
        return word+" ("+role+", "+num+", "+dist+")";
    }
}
