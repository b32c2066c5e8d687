package com.ralvodor.sevenminutes.sevenminutes.screens.torrelia.adapter;

import c2.b_2;

/**
 * Holder type with no fields or methods of its own; all behaviour comes from the base type.
 */
public class MyVideosAdapter$MyViewHolder extends b_2 {
}
