/*
 * Holds fixed int tables: 142 int arrays, Styleable1 through Styleable142, and a set of int index
 * fields, each naming one position in one of those arrays. Every value is assigned in the single
 * static initializer, index fields first and arrays after, when the JVM first initializes the
 * class. No code here changes them afterwards. A caller pairs an array with an index field
 * carrying the same array number, so Styleable29[Styleable29_index15] reads 2130968791. Each index
 * field holds the K of its name and is below its array's length, but many positions, and many
 * whole arrays, have no index field.
 */
package app.resources;

/**
 * Styleable attribute arrays, together with the positions of single attributes inside them.
 * An index field named StyleableN_indexK is position K in the array StyleableN.
 */
public final class ResourceIds {
	/**
	 * These are blank finals, assigned in the static initializer rather than here, so by the Java
	 * rules none of them is a constant variable. The compiler does not inline them into other
	 * classes, a read from another class first triggers this class's initialization, and they
	 * cannot be used as case labels in a switch. Each must be assigned exactly once in that
	 * initializer, so declaring a field here with no assignment there, or with two, fails to
	 * compile.
	 */
	public static final int Styleable21_index3;
	/**
	 * Counted from 0, position 15 of the 42-element Styleable29 holds 2130968791, so this field
	 * reads that value.
	 */
	public static final int Styleable29_index15;
	public static final int Styleable74_index5;
	/**
	 * Last position of the 11-element Styleable79, holding 2130970019. The same value is also the
	 * only element of Styleable127 and position 1 of Styleable82. Each of these is a separate
	 * array, so an index is meaningful only with the array its name carries.
	 */
	public static final int Styleable79_index10;
	public static final int Styleable101_index15;
	/**
	 * Highest of the Styleable117 indexes, which cover positions 2 to 6 only. In that 8-element
	 * array position 6 holds 2130969710, while positions 0, 1 and 7 are reachable only by a
	 * literal index.
	 */
	public static final int Styleable117_index6;
	public static final int Styleable132_index12;
	/**
	 * Styleable132 has 74 elements, so its index fields go no higher than 73; this one reads
	 * 2130969782 at position 66.
	 */
	public static final int Styleable132_index66;
	public static final int Styleable21_index4;
	public static final int Styleable29_index16;
	/**
	 * Styleable48 has two elements, 2130968698 and 2130968699, and this field reads the first.
	 * That value is also the only element of Styleable50, reached through Styleable50_index0, so
	 * both fields are 0 but read from different array objects.
	 */
	public static final int Styleable48_index0;
	public static final int Styleable74_index6;
	public static final int Styleable101_index16;
	public static final int Styleable132_index13;
	public static final int Styleable132_index67;
	public static final int Styleable21_index5;
	public static final int Styleable29_index17;
	public static final int Styleable48_index1;
	public static final int Styleable74_index7;
	public static final int Styleable101_index17;
	public static final int Styleable132_index14;
	public static final int Styleable132_index68;
	public static final int Styleable21_index6;
	public static final int Styleable29_index18;
	public static final int Styleable74_index8;
	public static final int Styleable101_index18;
	public static final int Styleable132_index15;
	public static final int Styleable132_index69;
	public static final int Styleable21_index7;
	public static final int Styleable29_index19;
	public static final int Styleable74_index9;
	/**
	 * Reads 2130968749 from the two-element Styleable82. That value also sits at position 5 of
	 * Styleable79, which has no index field of its own. The same 0 used on Styleable79 would read
	 * 16843015 instead.
	 */
	public static final int Styleable82_index0;
	public static final int Styleable101_index19;
	/**
	 * Styleable120 has 10 elements, and its index fields 0 through 9 name every position; this
	 * first one reads 16843039.
	 */
	public static final int Styleable120_index0;
	public static final int Styleable132_index16;
	public static final int Styleable132_index70;
	public static final int Styleable21_index8;
	public static final int Styleable29_index20;
	public static final int Styleable50_index0;
	public static final int Styleable74_index10;
	public static final int Styleable82_index1;
	public static final int Styleable101_index20;
	public static final int Styleable120_index1;
	public static final int Styleable132_index17;
	public static final int Styleable132_index71;
	public static final int Styleable29_index21;
	public static final int Styleable74_index11;
	public static final int Styleable101_index21;
	public static final int Styleable120_index2;
	public static final int Styleable132_index18;
	public static final int Styleable132_index72;
	public static final int Styleable29_index22;
	public static final int Styleable74_index12;
	/**
	 * Styleable83 is the pair 2130969710 and 2130969718. The same two values also appear side by
	 * side in many other arrays, each time at a different position, for example 21 and 22 of
	 * Styleable24 and 8 and 9 of Styleable120. The same pair therefore needs a different index in
	 * each array.
	 */
	public static final int Styleable83_index0;
	public static final int Styleable101_index22;
	public static final int Styleable120_index3;
	public static final int Styleable132_index19;
	public static final int Styleable132_index73;
	public static final int Styleable29_index23;
	public static final int Styleable74_index13;
	public static final int Styleable83_index1;
	public static final int Styleable101_index23;
	public static final int Styleable120_index4;
	public static final int Styleable132_index20;
	/**
	 * Styleable24 has 24 elements. Its index fields cover positions 0 to 21 and 23, and position
	 * 22, holding 2130969718, has none; this first one reads 16843039.
	 */
	public static final int Styleable24_index0;
	public static final int Styleable29_index24;
	public static final int Styleable74_index14;
	public static final int Styleable101_index24;
	public static final int Styleable120_index5;
	public static final int Styleable132_index21;
	/**
	 * Styleable133 has three elements, covered fully by its fields 0 to 2. Position 0 holds
	 * 16842804, which is also the first element of Styleable17, Styleable18, Styleable29,
	 * Styleable86, Styleable113, Styleable114 and Styleable135.
	 */
	public static final int Styleable133_index0;
	public static final int Styleable24_index1;
	public static final int Styleable29_index25;
	public static final int Styleable54_index0;
	public static final int Styleable74_index15;
	public static final int Styleable101_index25;
	public static final int Styleable120_index6;
	public static final int Styleable132_index22;
	public static final int Styleable133_index1;
	public static final int Styleable24_index2;
	public static final int Styleable29_index26;
	public static final int Styleable54_index1;
	public static final int Styleable74_index16;
	/**
	 * Styleable85 and Styleable86 both have three elements and differ only at position 0, 16843958
	 * against 16842804. Positions 1 and 2 hold 16844159 and 2130969397 in both, so
	 * Styleable85_index1 and Styleable86_index1 read equal values from two distinct arrays.
	 */
	public static final int Styleable85_index0;
	public static final int Styleable101_index26;
	public static final int Styleable120_index7;
	public static final int Styleable132_index23;
	public static final int Styleable133_index2;
	public static final int Styleable24_index3;
	public static final int Styleable29_index27;
	public static final int Styleable54_index2;
	/**
	 * In the 22-element Styleable74, the field after the run 0 to 16 is position 19, which reads
	 * 2130969799. Positions 17 and 18, holding 2130969710 and 2130969718, have no field.
	 */
	public static final int Styleable74_index19;
	public static final int Styleable85_index1;
	public static final int Styleable101_index27;
	public static final int Styleable120_index8;
	public static final int Styleable132_index24;
	public static final int Styleable24_index4;
	public static final int Styleable29_index28;
	public static final int Styleable74_index20;
	public static final int Styleable85_index2;
	public static final int Styleable101_index28;
	public static final int Styleable120_index9;
	public static final int Styleable132_index25;
	public static final int Styleable24_index5;
	public static final int Styleable29_index29;
	public static final int Styleable74_index21;
	/**
	 * Styleable101 has 36 elements, and its fields cover positions 1 to 28 and 31 to 35, leaving
	 * out 0, 29 and 30. This one reads 2130969802, and Styleable101_index35 reads the last
	 * element, 2130969974.
	 */
	public static final int Styleable101_index31;
	public static final int Styleable132_index26;
	public static final int Styleable24_index6;
	public static final int Styleable29_index30;
	public static final int Styleable86_index0;
	public static final int Styleable101_index32;
	public static final int Styleable132_index27;
	public static final int Styleable24_index7;
	public static final int Styleable29_index31;
	/**
	 * Styleable75 holds four elements, and its fields 0 to 3 cover all of them, starting with
	 * 16842766 at position 0.
	 */
	public static final int Styleable75_index0;
	public static final int Styleable86_index1;
	public static final int Styleable101_index33;
	public static final int Styleable132_index28;
	public static final int Styleable24_index8;
	public static final int Styleable29_index32;
	public static final int Styleable75_index1;
	public static final int Styleable86_index2;
	public static final int Styleable101_index34;
	public static final int Styleable132_index29;
	public static final int Styleable24_index9;
	public static final int Styleable29_index33;
	public static final int Styleable75_index2;
	public static final int Styleable101_index35;
	public static final int Styleable132_index30;
	public static final int Styleable24_index10;
	public static final int Styleable29_index34;
	public static final int Styleable75_index3;
	public static final int Styleable132_index31;
	public static final int Styleable24_index11;
	public static final int Styleable29_index35;
	public static final int Styleable88_index0;
	public static final int Styleable132_index32;
	public static final int Styleable24_index12;
	public static final int Styleable29_index36;
	/**
	 * Styleable76 has 11 elements and fields for 1 to 5 and 7 to 10. This first one reads
	 * 2130968671, and positions 0 and 6 have no field.
	 */
	public static final int Styleable76_index1;
	public static final int Styleable88_index1;
	public static final int Styleable132_index33;
	public static final int Styleable24_index13;
	public static final int Styleable29_index37;
	public static final int Styleable76_index2;
	public static final int Styleable88_index2;
	public static final int Styleable132_index34;
	public static final int Styleable24_index14;
	public static final int Styleable29_index39;
	public static final int Styleable76_index3;
	public static final int Styleable88_index3;
	public static final int Styleable132_index35;
	public static final int Styleable24_index15;
	public static final int Styleable29_index40;
	public static final int Styleable76_index4;
	public static final int Styleable88_index4;
	/**
	 * Styleable130 has 16 elements, and its fields are 0 to 10, 12 and 14, leaving 11, 13 and 15
	 * without a name. This one reads 16842901.
	 */
	public static final int Styleable130_index0;
	public static final int Styleable132_index36;
	public static final int Styleable24_index16;
	public static final int Styleable29_index41;
	public static final int Styleable76_index5;
	/**
	 * The one-element Styleable107 holds 2130969451, the same value as position 1 of Styleable33,
	 * which is read there through Styleable33_index1.
	 */
	public static final int Styleable107_index0;
	public static final int Styleable130_index1;
	public static final int Styleable132_index37;
	public static final int Styleable24_index17;
	public static final int Styleable76_index7;
	public static final int Styleable130_index2;
	public static final int Styleable132_index38;
	public static final int Styleable24_index18;
	public static final int Styleable76_index8;
	public static final int Styleable130_index3;
	public static final int Styleable132_index39;
	public static final int Styleable24_index19;
	public static final int Styleable31_index0;
	public static final int Styleable69_index0;
	public static final int Styleable76_index9;
	public static final int Styleable130_index4;
	public static final int Styleable132_index40;
	public static final int Styleable24_index20;
	public static final int Styleable31_index1;
	public static final int Styleable69_index1;
	public static final int Styleable76_index10;
	public static final int Styleable130_index5;
	public static final int Styleable132_index41;
	public static final int Styleable24_index21;
	public static final int Styleable31_index2;
	public static final int Styleable111_index0;
	public static final int Styleable130_index6;
	public static final int Styleable132_index42;
	/**
	 * Top index of Styleable24, reading its last element, 2130969722.
	 */
	public static final int Styleable24_index23;
	public static final int Styleable77_index0;
	public static final int Styleable130_index7;
	public static final int Styleable132_index43;
	public static final int Styleable32_index0;
	/**
	 * Styleable71 has five elements, all named by fields 0 to 4; the last, read through
	 * Styleable71_index4, is 2130968671.
	 */
	public static final int Styleable71_index0;
	public static final int Styleable77_index1;
	public static final int Styleable112_index0;
	public static final int Styleable130_index8;
	public static final int Styleable132_index44;
	public static final int Styleable32_index1;
	public static final int Styleable71_index1;
	public static final int Styleable77_index2;
	public static final int Styleable130_index9;
	public static final int Styleable132_index45;
	public static final int Styleable71_index2;
	public static final int Styleable77_index3;
	public static final int Styleable130_index10;
	public static final int Styleable132_index46;
	public static final int Styleable33_index0;
	public static final int Styleable71_index3;
	public static final int Styleable77_index4;
	public static final int Styleable130_index12;
	public static final int Styleable132_index47;
	public static final int Styleable33_index1;
	public static final int Styleable71_index4;
	public static final int Styleable77_index5;
	public static final int Styleable115_index0;
	public static final int Styleable130_index14;
	public static final int Styleable132_index48;
	/**
	 * Styleable29 has 42 elements, and its fields cover 0 to 37 and 39 to 41. The highest valid
	 * index, 41, reads 2130969915, and position 38, holding 2130969718, has no field.
	 */
	public static final int Styleable29_index0;
	public static final int Styleable33_index2;
	public static final int Styleable77_index6;
	public static final int Styleable115_index1;
	public static final int Styleable132_index49;
	public static final int Styleable29_index1;
	public static final int Styleable77_index7;
	public static final int Styleable101_index1;
	public static final int Styleable115_index2;
	/**
	 * Styleable131, like Styleable107, Styleable111 and Styleable112, has a single element. Its
	 * only valid index is 0, and any other value throws ArrayIndexOutOfBoundsException.
	 */
	public static final int Styleable131_index0;
	public static final int Styleable132_index50;
	public static final int Styleable13_index0;
	public static final int Styleable29_index2;
	public static final int Styleable73_index0;
	public static final int Styleable77_index8;
	public static final int Styleable101_index2;
	public static final int Styleable115_index3;
	public static final int Styleable132_index51;
	public static final int Styleable13_index1;
	public static final int Styleable29_index3;
	public static final int Styleable73_index1;
	public static final int Styleable77_index9;
	public static final int Styleable101_index3;
	public static final int Styleable115_index4;
	/**
	 * First field of Styleable132, reading 16842766. Its fields cover positions 0 to 61 and 64 to
	 * 73, which is 72 of the array's 74 positions.
	 */
	public static final int Styleable132_index0;
	public static final int Styleable132_index52;
	public static final int Styleable13_index2;
	public static final int Styleable29_index4;
	public static final int Styleable73_index2;
	public static final int Styleable101_index4;
	public static final int Styleable115_index5;
	public static final int Styleable132_index1;
	public static final int Styleable132_index53;
	public static final int Styleable29_index5;
	public static final int Styleable73_index3;
	public static final int Styleable101_index5;
	public static final int Styleable115_index6;
	public static final int Styleable132_index2;
	public static final int Styleable132_index54;
	public static final int Styleable29_index6;
	public static final int Styleable73_index4;
	/**
	 * Styleable79's fields are 0 to 4 and 6 to 10, so position 5 has none; this one reads
	 * 16843015.
	 */
	public static final int Styleable79_index0;
	public static final int Styleable101_index6;
	public static final int Styleable115_index7;
	public static final int Styleable132_index3;
	public static final int Styleable132_index55;
	public static final int Styleable29_index7;
	public static final int Styleable73_index5;
	public static final int Styleable79_index1;
	public static final int Styleable101_index7;
	public static final int Styleable115_index8;
	public static final int Styleable132_index4;
	public static final int Styleable132_index56;
	public static final int Styleable29_index8;
	public static final int Styleable73_index6;
	public static final int Styleable79_index2;
	public static final int Styleable101_index8;
	public static final int Styleable115_index9;
	public static final int Styleable132_index5;
	public static final int Styleable132_index57;
	public static final int Styleable29_index9;
	public static final int Styleable79_index3;
	public static final int Styleable101_index9;
	public static final int Styleable132_index6;
	public static final int Styleable132_index58;
	public static final int Styleable29_index10;
	public static final int Styleable74_index0;
	public static final int Styleable79_index4;
	public static final int Styleable101_index10;
	public static final int Styleable132_index7;
	public static final int Styleable132_index59;
	public static final int Styleable29_index11;
	public static final int Styleable74_index1;
	public static final int Styleable79_index6;
	public static final int Styleable101_index11;
	public static final int Styleable117_index2;
	public static final int Styleable132_index8;
	public static final int Styleable132_index60;
	public static final int Styleable29_index12;
	public static final int Styleable74_index2;
	public static final int Styleable79_index7;
	public static final int Styleable101_index12;
	public static final int Styleable117_index3;
	public static final int Styleable132_index9;
	public static final int Styleable132_index61;
	/**
	 * Styleable21 has nine elements and fields 1 to 8, so position 0, holding 16843065, has no
	 * field.
	 */
	public static final int Styleable21_index1;
	public static final int Styleable29_index13;
	public static final int Styleable74_index3;
	public static final int Styleable79_index8;
	public static final int Styleable101_index13;
	public static final int Styleable117_index4;
	public static final int Styleable132_index10;
	public static final int Styleable132_index64;
	public static final int Styleable21_index2;
	public static final int Styleable29_index14;
	public static final int Styleable74_index4;
	public static final int Styleable79_index9;
	public static final int Styleable101_index14;
	public static final int Styleable117_index5;
	public static final int Styleable132_index11;
	public static final int Styleable132_index65;
	/**
	 * Each array field is only a final reference; its elements stay writable. Every reader shares
	 * the one array object, so a write through any of these references changes what all other
	 * readers see.
	 */
	public static final int[] Styleable1;
	public static final int[] Styleable2;
	public static final int[] Styleable3;
	public static final int[] Styleable4;
	public static final int[] Styleable5;
	public static final int[] Styleable6;
	public static final int[] Styleable7;
	public static final int[] Styleable8;
	public static final int[] Styleable9;
	public static final int[] Styleable10;
	public static final int[] Styleable11;
	public static final int[] Styleable12;
	public static final int[] Styleable13;
	public static final int[] Styleable14;
	public static final int[] Styleable15;
	public static final int[] Styleable16;
	public static final int[] Styleable17;
	public static final int[] Styleable18;
	public static final int[] Styleable19;
	public static final int[] Styleable20;
	public static final int[] Styleable21;
	public static final int[] Styleable22;
	public static final int[] Styleable23;
	public static final int[] Styleable24;
	public static final int[] Styleable25;
	public static final int[] Styleable26;
	public static final int[] Styleable27;
	public static final int[] Styleable28;
	public static final int[] Styleable29;
	public static final int[] Styleable30;
	public static final int[] Styleable31;
	public static final int[] Styleable32;
	public static final int[] Styleable33;
	public static final int[] Styleable34;
	public static final int[] Styleable35;
	public static final int[] Styleable36;
	public static final int[] Styleable37;
	public static final int[] Styleable38;
	public static final int[] Styleable39;
	public static final int[] Styleable40;
	public static final int[] Styleable41;
	public static final int[] Styleable42;
	public static final int[] Styleable43;
	public static final int[] Styleable44;
	public static final int[] Styleable45;
	public static final int[] Styleable46;
	public static final int[] Styleable47;
	public static final int[] Styleable48;
	public static final int[] Styleable49;
	public static final int[] Styleable50;
	public static final int[] Styleable51;
	public static final int[] Styleable52;
	public static final int[] Styleable53;
	public static final int[] Styleable54;
	public static final int[] Styleable55;
	public static final int[] Styleable56;
	public static final int[] Styleable57;
	public static final int[] Styleable58;
	public static final int[] Styleable59;
	public static final int[] Styleable60;
	public static final int[] Styleable61;
	public static final int[] Styleable62;
	public static final int[] Styleable63;
	public static final int[] Styleable64;
	public static final int[] Styleable65;
	public static final int[] Styleable66;
	public static final int[] Styleable67;
	public static final int[] Styleable68;
	public static final int[] Styleable69;
	public static final int[] Styleable70;
	public static final int[] Styleable71;
	public static final int[] Styleable72;
	public static final int[] Styleable73;
	public static final int[] Styleable74;
	public static final int[] Styleable75;
	public static final int[] Styleable76;
	public static final int[] Styleable77;
	public static final int[] Styleable78;
	public static final int[] Styleable79;
	public static final int[] Styleable80;
	public static final int[] Styleable81;
	public static final int[] Styleable82;
	public static final int[] Styleable83;
	public static final int[] Styleable84;
	public static final int[] Styleable85;
	public static final int[] Styleable86;
	public static final int[] Styleable87;
	public static final int[] Styleable88;
	public static final int[] Styleable89;
	public static final int[] Styleable90;
	public static final int[] Styleable91;
	public static final int[] Styleable92;
	public static final int[] Styleable93;
	public static final int[] Styleable94;
	public static final int[] Styleable95;
	public static final int[] Styleable96;
	public static final int[] Styleable97;
	public static final int[] Styleable98;
	public static final int[] Styleable99;
	public static final int[] Styleable100;
	public static final int[] Styleable101;
	public static final int[] Styleable102;
	public static final int[] Styleable103;
	public static final int[] Styleable104;
	public static final int[] Styleable105;
	public static final int[] Styleable106;
	public static final int[] Styleable107;
	public static final int[] Styleable108;
	public static final int[] Styleable109;
	public static final int[] Styleable110;
	public static final int[] Styleable111;
	public static final int[] Styleable112;
	public static final int[] Styleable113;
	public static final int[] Styleable114;
	public static final int[] Styleable115;
	public static final int[] Styleable116;
	public static final int[] Styleable117;
	public static final int[] Styleable118;
	public static final int[] Styleable119;
	public static final int[] Styleable120;
	public static final int[] Styleable121;
	public static final int[] Styleable122;
	public static final int[] Styleable123;
	public static final int[] Styleable124;
	public static final int[] Styleable125;
	public static final int[] Styleable126;
	public static final int[] Styleable127;
	public static final int[] Styleable128;
	public static final int[] Styleable129;
	public static final int[] Styleable130;
	public static final int[] Styleable131;
	public static final int[] Styleable132;
	public static final int[] Styleable133;
	public static final int[] Styleable134;
	public static final int[] Styleable135;
	public static final int[] Styleable136;
	public static final int[] Styleable137;
	public static final int[] Styleable138;
	public static final int[] Styleable139;
	public static final int[] Styleable140;
	public static final int[] Styleable141;
	public static final int[] Styleable142;

	static {
		// The JVM runs this block once, when it initializes the class on first use, and other
		// threads that touch the class meanwhile wait for it to finish. The index assignments
		// follow the same order as the declarations above. None of them depends on another or on
		// the arrays, so their order here changes no result.
		Styleable21_index3 = 3;
		Styleable29_index15 = 15;
		Styleable74_index5 = 5;
		Styleable79_index10 = 10;
		Styleable101_index15 = 15;
		Styleable117_index6 = 6;
		Styleable132_index12 = 12;
		Styleable132_index66 = 66;
		Styleable21_index4 = 4;
		Styleable29_index16 = 16;
		// Fields for one array are spread through this block in no array-by-array order. Only each
		// assigned value matters, not where in the block it is set.
		Styleable48_index0 = 0;
		Styleable74_index6 = 6;
		Styleable101_index16 = 16;
		Styleable132_index13 = 13;
		Styleable132_index67 = 67;
		Styleable21_index5 = 5;
		Styleable29_index17 = 17;
		Styleable48_index1 = 1;
		Styleable74_index7 = 7;
		Styleable101_index17 = 17;
		Styleable132_index14 = 14;
		Styleable132_index68 = 68;
		Styleable21_index6 = 6;
		Styleable29_index18 = 18;
		Styleable74_index8 = 8;
		Styleable101_index18 = 18;
		Styleable132_index15 = 15;
		Styleable132_index69 = 69;
		Styleable21_index7 = 7;
		Styleable29_index19 = 19;
		Styleable74_index9 = 9;
		Styleable82_index0 = 0;
		Styleable101_index19 = 19;
		Styleable120_index0 = 0;
		Styleable132_index16 = 16;
		Styleable132_index70 = 70;
		Styleable21_index8 = 8;
		Styleable29_index20 = 20;
		Styleable50_index0 = 0;
		Styleable74_index10 = 10;
		Styleable82_index1 = 1;
		Styleable101_index20 = 20;
		Styleable120_index1 = 1;
		Styleable132_index17 = 17;
		Styleable132_index71 = 71;
		Styleable29_index21 = 21;
		Styleable74_index11 = 11;
		Styleable101_index21 = 21;
		Styleable120_index2 = 2;
		Styleable132_index18 = 18;
		Styleable132_index72 = 72;
		Styleable29_index22 = 22;
		Styleable74_index12 = 12;
		Styleable83_index0 = 0;
		Styleable101_index22 = 22;
		Styleable120_index3 = 3;
		Styleable132_index19 = 19;
		Styleable132_index73 = 73;
		Styleable29_index23 = 23;
		Styleable74_index13 = 13;
		Styleable83_index1 = 1;
		Styleable101_index23 = 23;
		Styleable120_index4 = 4;
		Styleable132_index20 = 20;
		Styleable24_index0 = 0;
		Styleable29_index24 = 24;
		Styleable74_index14 = 14;
		Styleable101_index24 = 24;
		Styleable120_index5 = 5;
		Styleable132_index21 = 21;
		// Styleable133's three fields are set on this line and the next two assignments of that
		// array, interleaved with those of other arrays.
		Styleable133_index0 = 0;
		Styleable24_index1 = 1;
		Styleable29_index25 = 25;
		Styleable54_index0 = 0;
		Styleable74_index15 = 15;
		Styleable101_index25 = 25;
		Styleable120_index6 = 6;
		Styleable132_index22 = 22;
		Styleable133_index1 = 1;
		Styleable24_index2 = 2;
		Styleable29_index26 = 26;
		Styleable54_index1 = 1;
		Styleable74_index16 = 16;
		Styleable85_index0 = 0;
		Styleable101_index26 = 26;
		Styleable120_index7 = 7;
		Styleable132_index23 = 23;
		Styleable133_index2 = 2;
		Styleable24_index3 = 3;
		Styleable29_index27 = 27;
		Styleable54_index2 = 2;
		Styleable74_index19 = 19;
		Styleable85_index1 = 1;
		Styleable101_index27 = 27;
		Styleable120_index8 = 8;
		Styleable132_index24 = 24;
		Styleable24_index4 = 4;
		Styleable29_index28 = 28;
		Styleable74_index20 = 20;
		Styleable85_index2 = 2;
		Styleable101_index28 = 28;
		Styleable120_index9 = 9;
		Styleable132_index25 = 25;
		Styleable24_index5 = 5;
		Styleable29_index29 = 29;
		Styleable74_index21 = 21;
		Styleable101_index31 = 31;
		Styleable132_index26 = 26;
		Styleable24_index6 = 6;
		Styleable29_index30 = 30;
		Styleable86_index0 = 0;
		Styleable101_index32 = 32;
		Styleable132_index27 = 27;
		Styleable24_index7 = 7;
		Styleable29_index31 = 31;
		Styleable75_index0 = 0;
		Styleable86_index1 = 1;
		Styleable101_index33 = 33;
		Styleable132_index28 = 28;
		Styleable24_index8 = 8;
		Styleable29_index32 = 32;
		Styleable75_index1 = 1;
		Styleable86_index2 = 2;
		Styleable101_index34 = 34;
		Styleable132_index29 = 29;
		Styleable24_index9 = 9;
		Styleable29_index33 = 33;
		Styleable75_index2 = 2;
		Styleable101_index35 = 35;
		Styleable132_index30 = 30;
		Styleable24_index10 = 10;
		Styleable29_index34 = 34;
		Styleable75_index3 = 3;
		Styleable132_index31 = 31;
		Styleable24_index11 = 11;
		Styleable29_index35 = 35;
		Styleable88_index0 = 0;
		Styleable132_index32 = 32;
		Styleable24_index12 = 12;
		Styleable29_index36 = 36;
		Styleable76_index1 = 1;
		Styleable88_index1 = 1;
		Styleable132_index33 = 33;
		Styleable24_index13 = 13;
		Styleable29_index37 = 37;
		Styleable76_index2 = 2;
		Styleable88_index2 = 2;
		Styleable132_index34 = 34;
		Styleable24_index14 = 14;
		Styleable29_index39 = 39;
		Styleable76_index3 = 3;
		Styleable88_index3 = 3;
		Styleable132_index35 = 35;
		Styleable24_index15 = 15;
		Styleable29_index40 = 40;
		Styleable76_index4 = 4;
		Styleable88_index4 = 4;
		Styleable130_index0 = 0;
		Styleable132_index36 = 36;
		Styleable24_index16 = 16;
		Styleable29_index41 = 41;
		Styleable76_index5 = 5;
		Styleable107_index0 = 0;
		Styleable130_index1 = 1;
		Styleable132_index37 = 37;
		Styleable24_index17 = 17;
		Styleable76_index7 = 7;
		Styleable130_index2 = 2;
		Styleable132_index38 = 38;
		Styleable24_index18 = 18;
		Styleable76_index8 = 8;
		Styleable130_index3 = 3;
		Styleable132_index39 = 39;
		Styleable24_index19 = 19;
		Styleable31_index0 = 0;
		Styleable69_index0 = 0;
		Styleable76_index9 = 9;
		Styleable130_index4 = 4;
		Styleable132_index40 = 40;
		Styleable24_index20 = 20;
		Styleable31_index1 = 1;
		Styleable69_index1 = 1;
		Styleable76_index10 = 10;
		Styleable130_index5 = 5;
		Styleable132_index41 = 41;
		Styleable24_index21 = 21;
		Styleable31_index2 = 2;
		Styleable111_index0 = 0;
		Styleable130_index6 = 6;
		Styleable132_index42 = 42;
		Styleable24_index23 = 23;
		Styleable77_index0 = 0;
		Styleable130_index7 = 7;
		Styleable132_index43 = 43;
		Styleable32_index0 = 0;
		Styleable71_index0 = 0;
		Styleable77_index1 = 1;
		Styleable112_index0 = 0;
		Styleable130_index8 = 8;
		Styleable132_index44 = 44;
		Styleable32_index1 = 1;
		Styleable71_index1 = 1;
		Styleable77_index2 = 2;
		Styleable130_index9 = 9;
		Styleable132_index45 = 45;
		Styleable71_index2 = 2;
		Styleable77_index3 = 3;
		Styleable130_index10 = 10;
		Styleable132_index46 = 46;
		Styleable33_index0 = 0;
		Styleable71_index3 = 3;
		Styleable77_index4 = 4;
		Styleable130_index12 = 12;
		Styleable132_index47 = 47;
		Styleable33_index1 = 1;
		Styleable71_index4 = 4;
		Styleable77_index5 = 5;
		Styleable115_index0 = 0;
		Styleable130_index14 = 14;
		Styleable132_index48 = 48;
		// Styleable29_index0 to Styleable29_index14 are set here, well after Styleable29_index15
		// onward near the top of the block. The values still form one run, apart from position 38.
		Styleable29_index0 = 0;
		Styleable33_index2 = 2;
		Styleable77_index6 = 6;
		Styleable115_index1 = 1;
		Styleable132_index49 = 49;
		Styleable29_index1 = 1;
		Styleable77_index7 = 7;
		Styleable101_index1 = 1;
		Styleable115_index2 = 2;
		Styleable131_index0 = 0;
		Styleable132_index50 = 50;
		Styleable13_index0 = 0;
		Styleable29_index2 = 2;
		Styleable73_index0 = 0;
		Styleable77_index8 = 8;
		Styleable101_index2 = 2;
		Styleable115_index3 = 3;
		Styleable132_index51 = 51;
		Styleable13_index1 = 1;
		Styleable29_index3 = 3;
		Styleable73_index1 = 1;
		Styleable77_index9 = 9;
		Styleable101_index3 = 3;
		Styleable115_index4 = 4;
		// Styleable132 follows the same split: positions 0 to 11 are set from here on, and 12
		// onward earlier in the block.
		Styleable132_index0 = 0;
		Styleable132_index52 = 52;
		Styleable13_index2 = 2;
		Styleable29_index4 = 4;
		Styleable73_index2 = 2;
		Styleable101_index4 = 4;
		Styleable115_index5 = 5;
		Styleable132_index1 = 1;
		Styleable132_index53 = 53;
		Styleable29_index5 = 5;
		Styleable73_index3 = 3;
		Styleable101_index5 = 5;
		Styleable115_index6 = 6;
		Styleable132_index2 = 2;
		Styleable132_index54 = 54;
		Styleable29_index6 = 6;
		Styleable73_index4 = 4;
		Styleable79_index0 = 0;
		Styleable101_index6 = 6;
		Styleable115_index7 = 7;
		Styleable132_index3 = 3;
		Styleable132_index55 = 55;
		Styleable29_index7 = 7;
		Styleable73_index5 = 5;
		Styleable79_index1 = 1;
		Styleable101_index7 = 7;
		Styleable115_index8 = 8;
		Styleable132_index4 = 4;
		Styleable132_index56 = 56;
		Styleable29_index8 = 8;
		Styleable73_index6 = 6;
		Styleable79_index2 = 2;
		Styleable101_index8 = 8;
		Styleable115_index9 = 9;
		Styleable132_index5 = 5;
		Styleable132_index57 = 57;
		Styleable29_index9 = 9;
		Styleable79_index3 = 3;
		Styleable101_index9 = 9;
		Styleable132_index6 = 6;
		Styleable132_index58 = 58;
		Styleable29_index10 = 10;
		Styleable74_index0 = 0;
		Styleable79_index4 = 4;
		Styleable101_index10 = 10;
		Styleable132_index7 = 7;
		Styleable132_index59 = 59;
		Styleable29_index11 = 11;
		Styleable74_index1 = 1;
		Styleable79_index6 = 6;
		Styleable101_index11 = 11;
		Styleable117_index2 = 2;
		Styleable132_index8 = 8;
		Styleable132_index60 = 60;
		Styleable29_index12 = 12;
		Styleable74_index2 = 2;
		Styleable79_index7 = 7;
		Styleable101_index12 = 12;
		Styleable117_index3 = 3;
		Styleable132_index9 = 9;
		Styleable132_index61 = 61;
		Styleable21_index1 = 1;
		Styleable29_index13 = 13;
		Styleable74_index3 = 3;
		Styleable79_index8 = 8;
		Styleable101_index13 = 13;
		Styleable117_index4 = 4;
		Styleable132_index10 = 10;
		Styleable132_index64 = 64;
		Styleable21_index2 = 2;
		Styleable29_index14 = 14;
		Styleable74_index4 = 4;
		Styleable79_index9 = 9;
		Styleable101_index14 = 14;
		Styleable117_index5 = 5;
		Styleable132_index11 = 11;
		Styleable132_index65 = 65;
		// Styleable1 has 29 elements, and no index field refers to it, so any reader must use
		// literal positions or iterate. Its values rise from 2130968662 to 2130969963.
		Styleable1 = new int[]{2130968662, 2130968669, 2130968670, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941,
				2130968942, 2130969037, 2130969060, 2130969061, 2130969096, 2130969215, 2130969223, 2130969231,
				2130969232, 2130969236, 2130969255, 2130969279, 2130969415, 2130969564, 2130969624, 2130969633,
				2130969634, 2130969808, 2130969812, 2130969949, 2130969963};
		// Single-element array. Its 16842931 is also the element at position 0 of Styleable43,
		// Styleable68 and Styleable101, though each of these is a separate array object.
		Styleable2 = new int[]{16842931};
		Styleable3 = new int[]{16843071};
		// Length 0, as is Styleable14 further down. No index fits, any element read throws
		// ArrayIndexOutOfBoundsException, and a loop over it runs zero times.
		Styleable4 = new int[0];
		Styleable5 = new int[]{2130968662, 2130968669, 2130968837, 2130969215, 2130969812, 2130969963};
		Styleable6 = new int[]{2130969123, 2130969262};
		Styleable7 = new int[]{16842994, 2130968742, 2130968745, 2130969404, 2130969405, 2130969560, 2130969730, 2130969748};
		// Holds the same six values in the same order as Styleable123, yet they are two array
		// objects. So == between them is false, java.util.Arrays.equals is true, and a write into
		// one leaves the other unchanged.
		Styleable8 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
		Styleable9 = new int[]{16842960, 16843161};
		Styleable10 = new int[]{16843161, 16843849, 16843850, 16843851};
		Styleable11 = new int[]{16842964, 16843919, 16844096, 2130969096, 2130969124, 2130969393, 2130969394, 2130969395,
				2130969797};
		Styleable12 = new int[]{2130969788, 2130969789, 2130969793, 2130969794};
		// Three elements, each reachable through one of Styleable13_index0 to Styleable13_index2.
		Styleable13 = new int[]{2130969388, 2130969389, 2130969390};
		Styleable14 = new int[0];
		Styleable15 = new int[]{16843033, 2130969774, 2130969946, 2130969947};
		Styleable16 = new int[]{16843074, 2130969939, 2130969940, 2130969941};
		Styleable17 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
		Styleable18 = new int[]{16842804, 2130968654, 2130968655, 2130968656, 2130968657, 2130968658, 2130969074, 2130969076,
				2130969078, 2130969079, 2130969081, 2130969082, 2130969083, 2130969084, 2130969100, 2130969157,
				2130969193, 2130969202, 2130969308, 2130969397, 2130969855, 2130969910};
		// No index field names any position of this long array. It starts with 16842839 and
		// 16842926, and after those the values rise from 2130968578.
		Styleable19 = new int[]{16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
				2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592,
				2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
				2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
				2130968609, 2130968610, 2130968615, 2130968625, 2130968626, 2130968627, 2130968628, 2130968652,
				2130968714, 2130968734, 2130968735, 2130968736, 2130968737, 2130968738, 2130968747, 2130968748,
				2130968774, 2130968785, 2130968850, 2130968851, 2130968852, 2130968854, 2130968855, 2130968856,
				2130968857, 2130968882, 2130968884, 2130968906, 2130968953, 2130969057, 2130969058, 2130969059,
				2130969063, 2130969068, 2130969089, 2130969090, 2130969093, 2130969094, 2130969095, 2130969231,
				2130969249, 2130969400, 2130969401, 2130969402, 2130969403, 2130969406, 2130969407, 2130969408,
				2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969595, 2130969596,
				2130969597, 2130969623, 2130969625, 2130969643, 2130969646, 2130969647, 2130969648, 2130969696,
				2130969702, 2130969703, 2130969704, 2130969766, 2130969767, 2130969820, 2130969878, 2130969880,
				2130969881, 2130969882, 2130969884, 2130969885, 2130969886, 2130969887, 2130969898, 2130969899,
				2130969967, 2130969968, 2130969970, 2130969971, 2130970028, 2130970061, 2130970062, 2130970063,
				2130970064, 2130970065, 2130970066, 2130970067, 2130970068, 2130970069, 2130970070};
		Styleable20 = new int[]{2130968650, 2130968663, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130968679,
				2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687,
				2130968688, 2130968689, 2130969233, 2130969234, 2130969307, 2130969473, 2130969477, 2130969572,
				2130969574, 2130970026, 2130970027};
		// Styleable21_index3 reads 2130969503 here, and Styleable21_index8 reads the last element,
		// 2130969989.
		Styleable21 = new int[]{16843065, 2130969220, 2130969257, 2130969503, 2130969723, 2130969725, 2130969981, 2130969984,
				2130969989};
		Styleable22 = new int[]{2130968618, 2130968671, 2130969096, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146,
				2130969147, 2130969148, 2130969224, 2130969499, 2130969563, 2130969587, 2130969589, 2130969590,
				2130969658};
		Styleable23 = new int[]{16843072, 2130968927, 2130969273, 2130969710, 2130969718};
		// Styleable24_index14 to Styleable24_index20 read 2130969420, 2130969421, 2130969422,
		// 2130969587, 2130969589, 2130969590 and 2130969594. Styleable60 holds these values at
		// other positions, for example 2130969587 at position 3 rather than 17.
		Styleable24 = new int[]{16843039, 16843040, 16843840, 2130968671, 2130968700, 2130968701, 2130968702, 2130968703,
				2130968704, 2130968706, 2130968707, 2130968708, 2130968709, 2130969209, 2130969420, 2130969421,
				2130969422, 2130969587, 2130969589, 2130969590, 2130969594, 2130969710, 2130969718, 2130969722};
		Styleable25 = new int[]{2130968630};
		Styleable26 = new int[]{2130969642, 2130969721};
		Styleable27 = new int[]{16843071, 16843072, 2130968751, 2130968752, 2130968753, 2130968755, 2130968756, 2130968757,
				2130968943, 2130968944, 2130968946, 2130968947, 2130968949};
		Styleable28 = new int[]{16843016, 2130968771, 2130968772, 2130968773};
		// Elements 0 to 6 are the smaller values from 16842804 to 16843237, and 7 to 41 are the
		// larger ones. So Styleable29_index6 reads 16843237 and Styleable29_index7 reads
		// 2130968777.
		Styleable29 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968777, 2130968778,
				2130968782, 2130968783, 2130968786, 2130968787, 2130968788, 2130968790, 2130968791, 2130968792,
				2130968793, 2130968794, 2130968795, 2130968796, 2130968801, 2130968802, 2130968803, 2130968805,
				2130968830, 2130968831, 2130968832, 2130968833, 2130968834, 2130968835, 2130968836, 2130969112,
				2130969221, 2130969237, 2130969241, 2130969662, 2130969710, 2130969718, 2130969727, 2130969900,
				2130969915};
		Styleable30 = new int[]{2130968776, 2130968797, 2130968798, 2130968799, 2130969705, 2130969749, 2130969750};
		// Styleable31 is covered by fields 0 to 2, and Styleable31_index1 reads 2130969260.
		Styleable31 = new int[]{2130969258, 2130969260, 2130969261};
		Styleable32 = new int[]{2130968826, 2130968829};
		// Styleable33_index2 reads the last element, 2130969706.
		Styleable33 = new int[]{2130968827, 2130969451, 2130969706};
		Styleable34 = new int[]{2130968841, 2130968842, 2130968843, 2130968951, 2130969126, 2130969127, 2130969128, 2130969129,
				2130969130, 2130969131, 2130969132, 2130969133, 2130969141, 2130969204, 2130969476, 2130969683,
				2130969685, 2130969798, 2130969949, 2130969951, 2130969952, 2130969959, 2130969962, 2130969966};
		Styleable35 = new int[]{2130969318, 2130969319};
		Styleable36 = new int[]{16843173, 16843551, 16844359, 2130968631, 2130969303};
		Styleable37 = new int[]{16843015, 2130968739, 2130968749, 2130968750};
		// Styleable38, Styleable39 and Styleable41 have no index fields. They share long runs of
		// values, such as those from 2130969320 on, each at its own positions.
		Styleable38 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
				16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
				16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968634, 2130968637,
				2130968695, 2130968696, 2130968697, 2130968770, 2130968932, 2130968933, 2130969073, 2130969173,
				2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181,
				2130969182, 2130969183, 2130969184, 2130969185, 2130969187, 2130969188, 2130969189, 2130969190,
				2130969191, 2130969211, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325,
				2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333,
				2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341,
				2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349,
				2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357,
				2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365,
				2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374,
				2130969375, 2130969379, 2130969392, 2130969554, 2130969555, 2130969605, 2130969613, 2130969621,
				2130969637, 2130969638, 2130969639, 2130969992, 2130969994, 2130969996, 2130970033};
		Styleable39 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
				16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
				16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968695, 2130968696, 2130968697,
				2130968770, 2130968818, 2130968819, 2130968820, 2130968821, 2130968822, 2130968929, 2130968932,
				2130968933, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179,
				2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969187, 2130969188,
				2130969189, 2130969190, 2130969191, 2130969211, 2130969311, 2130969320, 2130969321, 2130969322,
				2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330,
				2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338,
				2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346,
				2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354,
				2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362,
				2130969363, 2130969364, 2130969365, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371,
				2130969372, 2130969373, 2130969374, 2130969375, 2130969379, 2130969387, 2130969392};
		Styleable40 = new int[]{2130968935, 2130969617};
		Styleable41 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
				16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
				16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
				2130968634, 2130968637, 2130968695, 2130968696, 2130968697, 2130968770, 2130968928, 2130968932,
				2130968933, 2130969056, 2130969073, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177,
				2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185,
				2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969211, 2130969320, 2130969321,
				2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329,
				2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337,
				2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346,
				2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354,
				2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969362, 2130969363,
				2130969364, 2130969365, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372,
				2130969373, 2130969374, 2130969375, 2130969379, 2130969392, 2130969554, 2130969555, 2130969605,
				2130969613, 2130969621, 2130969639, 2130969994, 2130969996};
		Styleable42 = new int[]{2130969302, 2130969796};
		Styleable43 = new int[]{16842931, 2130969314, 2130969315, 2130969317, 2130969366, 2130969377, 2130969378};
		Styleable44 = new int[]{2130968649, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969038,
				2130969039, 2130969040, 2130969501};
		Styleable45 = new int[]{2130968646, 2130968647, 2130968690, 2130968849, 2130969080, 2130969208, 2130969765, 2130969923};
		Styleable46 = new int[]{2130969096};
		Styleable47 = new int[]{2130968840, 2130969096, 2130969134, 2130969135, 2130969221, 2130969727, 2130969740};
		Styleable48 = new int[]{2130968698, 2130968699};
		Styleable49 = new int[]{16842766, 2130968671, 2130968672, 2130968713, 2130969096, 2130969112, 2130969149, 2130969150,
				2130969221, 2130969235, 2130969475, 2130969631, 2130969662, 2130969710, 2130969718, 2130969727,
				2130970017};
		Styleable50 = new int[]{2130968698};
		Styleable51 = new int[]{2130969290, 2130969398};
		Styleable52 = new int[]{2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200};
		Styleable53 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969192, 2130969201, 2130969202, 2130969203,
				2130970002};
		// Styleable54's fields 0 to 2 read 16843017, 16843264 and 2130969206 in that order.
		Styleable54 = new int[]{16843017, 16843264, 2130969206};
		Styleable55 = new int[]{16842755, 16842960, 16842961};
		Styleable56 = new int[]{16842755, 16842961};
		Styleable57 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
				16844049, 16844050, 16844051};
		Styleable58 = new int[]{16843173, 16844052};
		Styleable59 = new int[]{2130968633, 2130968710, 2130968732, 2130968952, 2130969026, 2130969250, 2130969251, 2130969252,
				2130969253, 2130969585, 2130969676, 2130969677, 2130969678, 2130970035};
		Styleable60 = new int[]{2130969420, 2130969421, 2130969422, 2130969587, 2130969589, 2130969590, 2130969592, 2130969594};
		Styleable61 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
				16843560, 16843770, 16843840, 2130969030, 2130969207, 2130969554, 2130969556, 2130969992, 2130969994,
				2130969996};
		Styleable62 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
				16843840, 2130969030, 2130969207, 2130969554, 2130969556, 2130969994, 2130969996, 2130970037,
				2130970038, 2130970039, 2130970040, 2130970041};
		Styleable63 = new int[]{2130969030, 2130969073, 2130969207, 2130969300, 2130969556, 2130969605, 2130969608, 2130969609,
				2130969610, 2130969611, 2130969751, 2130969994};
		Styleable64 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
				16843840, 2130969030, 2130969207, 2130969554, 2130969556, 2130969994, 2130969996, 2130970036,
				2130970037, 2130970038, 2130970039, 2130970040};
		Styleable65 = new int[]{2130969207, 2130969556, 2130969557, 2130969558, 2130969575, 2130969577, 2130969578, 2130969998,
				2130969999, 2130970000, 2130970030, 2130970031, 2130970032};
		Styleable66 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
				2130968695, 2130968696, 2130968697, 2130968770, 2130968932, 2130968933, 2130969211, 2130969320,
				2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328,
				2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336,
				2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344,
				2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352,
				2130969353, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361,
				2130969362, 2130969363, 2130969364, 2130969365, 2130969367, 2130969368, 2130969369, 2130969370,
				2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969379, 2130969392, 2130969474,
				2130969479, 2130969502, 2130969507};
		Styleable67 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969061, 2130969066, 2130969497, 2130969726};
		Styleable68 = new int[]{16842931, 16842996, 16842997, 16843137};
		Styleable69 = new int[]{2130969254, 2130969259};
		Styleable70 = new int[]{16843436, 16843437};
		Styleable71 = new int[]{2130968664, 2130968665, 2130968666, 2130968667, 2130968671};
		Styleable72 = new int[]{2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428};
		// Styleable73 has seven elements, covered by fields 0 to 6, and Styleable73_index2 reads
		// 2130969088.
		Styleable73 = new int[]{16843296, 16843916, 2130969088, 2130969744, 2130969745, 2130969746, 2130969747};
		// Styleable74_index1 to Styleable74_index4 read 16843191 to 16843194. Styleable77 holds
		// the same four values at positions 0 to 3, so Styleable77_index0 and Styleable74_index1
		// read the same value.
		Styleable74 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968671, 2130968672, 2130968962,
				2130969096, 2130969236, 2130969238, 2130969239, 2130969240, 2130969242, 2130969243, 2130969662,
				2130969710, 2130969718, 2130969799, 2130969800, 2130969965};
		Styleable75 = new int[]{16842766, 2130968775, 2130969705, 2130969750};
		Styleable76 = new int[]{16843277, 2130968671, 2130969041, 2130969042, 2130969043, 2130969044, 2130969569, 2130969644,
				2130970071, 2130970072, 2130970073};
		// Styleable77 has 10 elements and fields 0 to 9, and Styleable77_index9 reads 2130969297.
		Styleable77 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969271, 2130969283, 2130969284, 2130969291,
				2130969292, 2130969297};
		Styleable78 = new int[]{16843237, 2130968754, 2130968777, 2130968779, 2130968780, 2130968781, 2130968782, 2130969662,
				2130969710, 2130969718, 2130969790, 2130969799, 2130969800};
		Styleable79 = new int[]{16843015, 2130968739, 2130968741, 2130968743, 2130968744, 2130968749, 2130968769, 2130968784,
				2130969113, 2130969120, 2130970019};
		Styleable80 = new int[]{2130969791, 2130969792};
		Styleable81 = new int[]{2130969062, 2130969064, 2130969065, 2130969067, 2130969309};
		Styleable82 = new int[]{2130968749, 2130970019};
		Styleable83 = new int[]{2130969710, 2130969718};
		Styleable84 = new int[]{2130969926, 2130969927, 2130969928, 2130969929, 2130969985, 2130969986, 2130969987};
		Styleable85 = new int[]{16843958, 16844159, 2130969397};
		Styleable86 = new int[]{16842804, 16844159, 2130969397};
		Styleable87 = new int[]{2130968671, 2130968828, 2130969301};
		// Styleable88 has five elements, all named by fields 0 to 4, and Styleable88_index2 reads
		// 2130969563.
		Styleable88 = new int[]{2130969416, 2130969418, 2130969563, 2130969809, 2130969950};
		Styleable89 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
		Styleable90 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
				16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968632, 2130968936,
				2130969242, 2130969243, 2130969573, 2130969724, 2130969973};
		Styleable91 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969630, 2130969801};
		Styleable92 = new int[]{2130969508, 2130969509, 2130969510, 2130969511, 2130969512, 2130969513};
		Styleable93 = new int[]{2130968634, 2130968637, 2130969073, 2130969553, 2130969555, 2130969605, 2130969637, 2130969638,
				2130969639, 2130969994};
		Styleable94 = new int[]{2130969576, 2130969579};
		Styleable95 = new int[]{2130968644, 2130969027, 2130969311, 2130969514, 2130969554, 2130969728};
		Styleable96 = new int[]{2130969045, 2130969312};
		Styleable97 = new int[]{2130969852, 2130969853, 2130969854};
		Styleable98 = new int[]{16843093, 16843097, 16843173, 2130969419, 2130969710};
		Styleable99 = new int[]{2130968614, 2130968671, 2130969096, 2130969269, 2130969270, 2130969275, 2130969276, 2130969280,
				2130969281, 2130969282, 2130969294, 2130969295, 2130969296, 2130969297, 2130969306, 2130969498};
		Styleable100 = new int[]{2130969214, 2130969278, 2130969500, 2130969587, 2130969592, 2130969594, 2130969710, 2130969718};
		// Styleable101_index8 reads 2130969096. That value also appears in Styleable1,
		// Styleable11, Styleable22, Styleable46, Styleable47, Styleable49, Styleable74,
		// Styleable99, Styleable113 and Styleable120, mostly at other positions.
		Styleable101 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968716, 2130969064, 2130969065, 2130969086,
				2130969096, 2130969214, 2130969270, 2130969272, 2130969274, 2130969275, 2130969276, 2130969277,
				2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289,
				2130969293, 2130969295, 2130969297, 2130969298, 2130969498, 2130969710, 2130969718, 2130969802,
				2130969803, 2130969804, 2130969805, 2130969974};
		Styleable102 = new int[]{2130968825, 2130969851};
		Styleable103 = new int[]{2130968651, 2130969070, 2130969071, 2130969072, 2130969396, 2130969470, 2130969478, 2130969559,
				2130969567, 2130969581, 2130969675, 2130969769, 2130969770, 2130969771, 2130969772, 2130969773,
				2130969975, 2130969976, 2130969977};
		Styleable104 = new int[]{16843126, 16843465, 2130969584};
		Styleable105 = new int[]{2130969787};
		Styleable106 = new int[]{16842972, 16843551, 2130969354, 2130969554, 2130970033};
		Styleable107 = new int[]{2130969451};
		Styleable108 = new int[]{2130969504, 2130970025};
		Styleable109 = new int[]{2130969586, 2130969593};
		Styleable110 = new int[]{16842948, 16842987, 16842993, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155,
				2130969313, 2130969661, 2130969764, 2130969775};
		Styleable111 = new int[]{2130969264};
		Styleable112 = new int[]{2130968705};
		Styleable113 = new int[]{16842804, 16843087, 16843088, 2130968671, 2130969049, 2130969051, 2130969096, 2130969205,
				2130969222, 2130969563, 2130969799, 2130969800, 2130969948};
		Styleable114 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968635, 2130968636,
				2130968653, 2130968661, 2130968671, 2130968830, 2130968911, 2130969050, 2130969210, 2130969214,
				2130969222, 2130969244, 2130969310, 2130969640, 2130969641, 2130969692, 2130969693, 2130969695,
				2130969806, 2130969816, 2130970018, 2130970034};
		// Styleable115's ten values are covered by fields 0 to 9. Position 4 reads 2130968961 and
		// position 5 reads 2130968963.
		Styleable115 = new int[]{2130968957, 2130968958, 2130968959, 2130968960, 2130968961, 2130968963, 2130968964, 2130968965,
				2130968966, 2130968967};
		Styleable116 = new int[]{2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130969710,
				2130969718, 2130969799, 2130969800};
		Styleable117 = new int[]{16843039, 16843040, 16843840, 2130968671, 2130968700, 2130968956, 2130969710, 2130969718};
		Styleable118 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969212, 2130969213, 2130969304, 2130969305,
				2130969506, 2130969924, 2130969925, 2130969930, 2130969931, 2130969932, 2130969936, 2130969937,
				2130969938, 2130969942, 2130969943, 2130969944, 2130969981, 2130969982, 2130969983, 2130969988};
		Styleable119 = new int[]{2130969759, 2130969760, 2130969761};
		Styleable120 = new int[]{16843039, 2130968612, 2130968638, 2130968668, 2130968671, 2130968672, 2130969096, 2130969471,
				2130969710, 2130969718};
		Styleable121 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969624};
		Styleable122 = new int[]{16842960, 2130968934};
		Styleable123 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
		Styleable124 = new int[]{16843161};
		Styleable125 = new int[]{2130969052};
		Styleable126 = new int[]{16843044, 16843045, 16843074, 2130969729, 2130969768, 2130969818, 2130969819, 2130969821,
				2130969933, 2130969934, 2130969935, 2130969980, 2130969990, 2130969991};
		// Its single element, 2130970019, equals Styleable82[1] and Styleable79[10], but no
		// Styleable127 index field exists, so readers use 0 directly.
		Styleable127 = new int[]{2130970019};
		Styleable128 = new int[]{16842754, 16842994, 16843087};
		Styleable129 = new int[]{2130969822, 2130969823, 2130969824, 2130969825, 2130969826, 2130969827, 2130969828, 2130969829,
				2130969830, 2130969831, 2130969832, 2130969833, 2130969834, 2130969835, 2130969836, 2130969837,
				2130969838, 2130969839, 2130969840, 2130969841, 2130969842, 2130969843, 2130969845, 2130969846,
				2130969848, 2130969849, 2130969850};
		// Styleable130_index10 reads 16843692 and Styleable130_index12 reads 2130969193. The
		// unnamed positions 11, 13 and 15 hold 16844165, 2130969202 and 2130969910.
		Styleable130 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
				16843108, 16843692, 16844165, 2130969193, 2130969202, 2130969855, 2130969910};
		Styleable131 = new int[]{2130969905};
		// Styleable132_index61 reads 2130969629 and Styleable132_index64 reads 2130969780. The
		// 74th and last element, 2130969815, is reached through Styleable132_index73.
		Styleable132 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968721, 2130968722,
				2130968723, 2130968724, 2130968725, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730,
				2130968731, 2130968970, 2130968971, 2130968972, 2130968973, 2130968974, 2130968975, 2130969028,
				2130969029, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108,
				2130969109, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969121,
				2130969122, 2130969125, 2130969216, 2130969217, 2130969218, 2130969219, 2130969227, 2130969228,
				2130969229, 2130969230, 2130969600, 2130969601, 2130969602, 2130969603, 2130969604, 2130969614,
				2130969615, 2130969616, 2130969627, 2130969628, 2130969629, 2130969710, 2130969718, 2130969780,
				2130969781, 2130969782, 2130969783, 2130969784, 2130969785, 2130969786, 2130969813, 2130969814,
				2130969815};
		Styleable133 = new int[]{16842804, 2130969110, 2130969111};
		Styleable134 = new int[]{16842927, 16843072, 2130968740, 2130968838, 2130968839, 2130968937, 2130968938, 2130968939,
				2130968940, 2130968941, 2130968942, 2130969415, 2130969417, 2130969472, 2130969498, 2130969561,
				2130969562, 2130969624, 2130969808, 2130969810, 2130969811, 2130969949, 2130969953, 2130969954,
				2130969955, 2130969956, 2130969957, 2130969958, 2130969960, 2130969961};
		Styleable135 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968671};
		Styleable136 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
				16843770, 16843840, 2130969992};
		Styleable137 = new int[]{16842960, 2130968659, 2130968930, 2130968931, 2130969091, 2130969312, 2130969551, 2130969605,
				2130969776, 2130969993, 2130969995};
		Styleable138 = new int[]{2130968934, 2130969654, 2130969655, 2130969656, 2130969657};
		Styleable139 = new int[]{16842752, 16842970, 2130969588, 2130969591, 2130969922};
		Styleable140 = new int[]{16842964, 2130968671, 2130968672};
		Styleable141 = new int[]{16842948};
		// Last array of the table. As with every array from Styleable134 on, no index field names
		// any of its three positions.
		Styleable142 = new int[]{16842960, 16842994, 16842995};
	}
}
