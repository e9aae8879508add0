package com.calrirel.picodic.leitner.entity;

public class TranslateLeitnerRecord extends LeitnerRecord {

}
