/*
 * Holds one key, value and type string triple as a serializable holder; the no-argument
 * constructor leaves all three fields null.
 */
package com.calrirel.picodic.slider;

import java.io.Serializable;

public class ParamItem implements Serializable {
    public String Key;
    public String Value;
    public String Type;

    public ParamItem(String key,String value,String type){
        this.Key = key;
        this.Value = value;
        this.Type = type;
    }

    public ParamItem(){
    }

}
