/*
 * Holds a word with a role, a count starting at 1 and a distance, and orders instances by
 * distance, then count, both ascending; word and role take no part in the ordering.
 */
package com.nortafen.jo_keyboard.database;

public class Word_User implements Comparable<Word_User> {
    private long _numDefValue = 1;
    private String word;
    private String role;
    private long num;
    private int dist;

    public Word_User(String word, String role){this.word=word; this.role=role; this.num=_numDefValue; this.dist=0;}
    Word_User(String word, String role, long num){this.word=word; this.role=role; this.num=num; this.dist=0;}
    public Word_User(String word, String role, long num, int dist){this.word=word; this.role=role; this.num=num; this.dist=dist;}
    public String getWord(){return word;}
    public String getRole(){return role;}
    public long getNum(){return num;}
    public int getDist() {return dist;}

    public void setWord(String word){this.word=word;}
    public void setRole(String role){this.role=role;}
    /**
     * Values at or below 0 become 1 and values of 3000 or more become 2999; constructor arguments
     * are stored without this clamp.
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

    @Override
    public int compareTo(Word_User o) {
        int tempDist = o.getDist();
        long tempNum = o.getNum();
        // With distances 1 and 3 the result is -2 whatever the counts are, so this instance sorts
        // first.
        if(this.dist==tempDist){ return (int)(this.num-tempNum); }
        else { return this.dist-tempDist; }
    }
}
