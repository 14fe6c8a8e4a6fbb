/*
 * Builds placeholder string lists of the requested size, either counting up from "0" or repeating
 * one value.
 */
package com.talrivel.saidi.util;

import java.util.ArrayList;

public class DataFactory {
    public static ArrayList<String> getIndexString(int number){
        ArrayList<String> datas = new ArrayList<>();
        // A number of 3 gives "0", "1", "2"; zero or a negative number gives an empty list.
        for (int i = 0; i < number; i++){
            datas.add(String.valueOf(i));
        }
        return datas;
    }
    
    public static ArrayList<String> getStringOut(int number,String str){
        ArrayList<String> datas = new ArrayList<>();
        // Adds the same reference each time, and a null str is repeated as is.
        for (int i = 0; i < number; i++){
            datas.add(str);
        }
        return datas;
    }

}
