/*
 * Holds 142 constant int arrays, STYLEABLE_1 to STYLEABLE_142, plus int constants that give
 * positions inside some of them; there are no methods, so other code reads the fields directly,
 * usually as STYLEABLE_n[STYLEABLE_n_ATTR_i]. In every non-empty array the values rise strictly
 * from first to last, and wherever eight-digit values below 17,000,000 and ten-digit values above
 * 2,130,000,000 both occur, the eight-digit ones come first. Each STYLEABLE_n_ATTR_i holds exactly
 * i, so a constant stays correct only while its array keeps its order; inserting or removing an
 * entry shifts every later position and silently redirects the constants that point past it. Many
 * values recur across arrays, and some arrays are identical or nested, but each array initializer
 * builds its own object, so editing one literal never updates another.
 */
package app.resources;

// Attribute id sets; each STYLEABLE_n_ATTR_i constant is the position of an attribute inside set n.
public final class ResourceIds {

    /**
     * Twenty-nine values at positions 0 to 28, with no named positions, so readers index it by raw
     * number; position 12 holds 2130969074, a value that also appears in STYLEABLE_11,
     * STYLEABLE_22, STYLEABLE_46, STYLEABLE_47, STYLEABLE_49 and more.
     */
    public static final int[] STYLEABLE_1 = {
            2130968650, 2130968657, 2130968658, 2130968934, 2130968935, 2130968936, 2130968937, 2130968938,
            2130968939, 2130968979, 2130969005, 2130969006, 2130969074, 2130969216, 2130969228, 2130969234,
            2130969235, 2130969239, 2130969260, 2130969291, 2130969421, 2130969565, 2130969632, 2130969641,
            2130969642, 2130969808, 2130969812, 2130969951, 2130969966
    };
    /**
     * Single-value set; the same 16842931 is the first entry of STYLEABLE_43, STYLEABLE_68 and
     * STYLEABLE_101, so index 0 of all four arrays reads one number.
     */
    public static final int[] STYLEABLE_2 = {
            16842931
    };
    /**
     * Single value 16843071, which also sits inside STYLEABLE_27, STYLEABLE_38, STYLEABLE_39,
     * STYLEABLE_41, STYLEABLE_132 and STYLEABLE_135 at differing positions, so its index here (0)
     * does not carry over to those sets.
     */
    public static final int[] STYLEABLE_3 = {
            16843071
    };
    /**
     * Length zero: a loop over it runs no iterations, and any indexed read such as STYLEABLE_4[0]
     * throws ArrayIndexOutOfBoundsException; no position constant refers to it.
     */
    public static final int[] STYLEABLE_4 = {};
    /**
     * Six values; all but 2130968836 also occur in STYLEABLE_1, yet at other positions (2130969216
     * is index 3 here and index 13 there).
     */
    public static final int[] STYLEABLE_5 = {
            2130968650, 2130968657, 2130968836, 2130969216, 2130969812, 2130969966
    };
    /**
     * Two values read by raw index: position 0 is 2130969104 and position 1 is 2130969266.
     */
    public static final int[] STYLEABLE_6 = {
            2130969104, 2130969266
    };
    /**
     * Eight values led by 16842994, which is also position 1 of STYLEABLE_128 and STYLEABLE_142.
     */
    public static final int[] STYLEABLE_7 = {
            16842994, 2130968730, 2130968733, 2130969410, 2130969411, 2130969559, 2130969738, 2130969753
    };
    /**
     * Same six values in the same order as STYLEABLE_123, but a separate object, so the two
     * compare unequal with == while Arrays.equals on them returns true.
     */
    public static final int[] STYLEABLE_8 = {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    /**
     * Two values; 16843161 at position 1 is also STYLEABLE_10[0] and the only entry of
     * STYLEABLE_124.
     */
    public static final int[] STYLEABLE_9 = {
            16842960, 16843161
    };
    /**
     * Four values: 16843161 followed by the three consecutive numbers 16843849 to 16843851.
     */
    public static final int[] STYLEABLE_10 = {
            16843161, 16843849, 16843850, 16843851
    };
    /**
     * Nine values, each given a constant below, so valid indexes here are 0 to 8.
     */
    public static final int[] STYLEABLE_11 = {
            16842964, 16843919, 16844096, 2130969074, 2130969105, 2130969398, 2130969399, 2130969400,
            2130969794
    };
    /**
     * ATTR_0 to ATTR_8 cover every position without a gap; STYLEABLE_11[STYLEABLE_11_ATTR_3] reads
     * 2130969074 and STYLEABLE_11[STYLEABLE_11_ATTR_8] reads 2130969794, the last entry.
     */
    public static final int STYLEABLE_11_ATTR_0 = 0;
    public static final int STYLEABLE_11_ATTR_1 = 1;
    public static final int STYLEABLE_11_ATTR_2 = 2;
    public static final int STYLEABLE_11_ATTR_3 = 3;
    public static final int STYLEABLE_11_ATTR_4 = 4;
    public static final int STYLEABLE_11_ATTR_5 = 5;
    public static final int STYLEABLE_11_ATTR_6 = 6;
    public static final int STYLEABLE_11_ATTR_7 = 7;
    public static final int STYLEABLE_11_ATTR_8 = 8;
    /**
     * Four values: 2130969785, 786, 790 and 791; the two numbers between them, 788 and 789, form
     * STYLEABLE_80 instead.
     */
    public static final int[] STYLEABLE_12 = {
            2130969785, 2130969786, 2130969790, 2130969791
    };
    /**
     * Three consecutive values, 2130969389 to 2130969391.
     */
    public static final int[] STYLEABLE_13 = {
            2130969389, 2130969390, 2130969391
    };
    /**
     * ATTR_0, ATTR_1 and ATTR_2 read 2130969389, 2130969390 and 2130969391; an index of 3 or more
     * is out of range.
     */
    public static final int STYLEABLE_13_ATTR_0 = 0;
    public static final int STYLEABLE_13_ATTR_1 = 1;
    public static final int STYLEABLE_13_ATTR_2 = 2;
    /**
     * Length zero like STYLEABLE_4; the two are distinct objects, so only their lengths, not their
     * identity, match.
     */
    public static final int[] STYLEABLE_14 = {};
    /**
     * Four values: one eight-digit value then three ten-digit ones, the last two being 2130969948
     * and 2130969949.
     */
    public static final int[] STYLEABLE_15 = {
            16843033, 2130969772, 2130969948, 2130969949
    };
    public static final int[] STYLEABLE_16 = {
            16843074, 2130969942, 2130969943, 2130969944
    };
    /**
     * Seven values led by 16842804, which is also the first entry of STYLEABLE_18, STYLEABLE_29,
     * STYLEABLE_86, STYLEABLE_113, STYLEABLE_114, STYLEABLE_133 and STYLEABLE_135.
     */
    public static final int[] STYLEABLE_17 = {
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };
    /**
     * Twenty-two values with no named positions; positions 16, 17, 20 and 21 hold 2130969179,
     * 2130969188, 2130969857 and 2130969916, the same four numbers that close STYLEABLE_130, and
     * position 19 holds 2130969402, the last entry of STYLEABLE_85 and STYLEABLE_86.
     */
    public static final int[] STYLEABLE_18 = {
            16842804, 2130968642, 2130968643, 2130968644, 2130968645, 2130968646, 2130969025, 2130969027,
            2130969029, 2130969031, 2130969035, 2130969036, 2130969038, 2130969040, 2130969078, 2130969139,
            2130969179, 2130969188, 2130969318, 2130969402, 2130969857, 2130969916
    };
    /**
     * The largest set, 127 values at positions 0 to 126, with no named positions: two eight-digit
     * values lead and 125 ten-digit values follow, so any reader needs its own index or must
     * search for a value.
     */
    public static final int[] STYLEABLE_19 = {
            16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
            2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592,
            2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
            2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
            2130968609, 2130968610, 2130968614, 2130968616, 2130968617, 2130968618, 2130968619, 2130968639,
            2130968701, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726, 2130968735, 2130968736,
            2130968772, 2130968783, 2130968849, 2130968850, 2130968851, 2130968853, 2130968854, 2130968855,
            2130968856, 2130968881, 2130968883, 2130968905, 2130968949, 2130969001, 2130969002, 2130969003,
            2130969008, 2130969013, 2130969045, 2130969046, 2130969054, 2130969055, 2130969056, 2130969234,
            2130969253, 2130969406, 2130969407, 2130969408, 2130969409, 2130969412, 2130969413, 2130969414,
            2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969598, 2130969599,
            2130969600, 2130969631, 2130969633, 2130969649, 2130969651, 2130969652, 2130969653, 2130969691,
            2130969692, 2130969693, 2130969694, 2130969764, 2130969765, 2130969820, 2130969880, 2130969882,
            2130969883, 2130969884, 2130969886, 2130969887, 2130969888, 2130969889, 2130969901, 2130969902,
            2130969975, 2130969976, 2130969978, 2130969979, 2130970024, 2130970038, 2130970039, 2130970040,
            2130970041, 2130970042, 2130970043, 2130970044, 2130970045, 2130970046, 2130970047
    };
    /**
     * Twenty-two values, every position named by the constants that follow.
     */
    public static final int[] STYLEABLE_20 = {
            2130968651, 2130968663, 2130968664, 2130968665, 2130968666, 2130968667, 2130968669, 2130968670,
            2130968671, 2130968672, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130969236,
            2130969237, 2130969484, 2130969575, 2130969578, 2130970022, 2130970023
    };
    /**
     * The constants run from 0 to 21 with no gap, matching the length of 22; ATTR_15 reads
     * 2130969236, ATTR_20 reads 2130970022 and ATTR_21, the last, reads 2130970023.
     */
    public static final int STYLEABLE_20_ATTR_0 = 0;
    public static final int STYLEABLE_20_ATTR_1 = 1;
    public static final int STYLEABLE_20_ATTR_2 = 2;
    public static final int STYLEABLE_20_ATTR_3 = 3;
    public static final int STYLEABLE_20_ATTR_4 = 4;
    public static final int STYLEABLE_20_ATTR_5 = 5;
    public static final int STYLEABLE_20_ATTR_6 = 6;
    public static final int STYLEABLE_20_ATTR_7 = 7;
    public static final int STYLEABLE_20_ATTR_8 = 8;
    public static final int STYLEABLE_20_ATTR_9 = 9;
    public static final int STYLEABLE_20_ATTR_10 = 10;
    public static final int STYLEABLE_20_ATTR_11 = 11;
    public static final int STYLEABLE_20_ATTR_12 = 12;
    public static final int STYLEABLE_20_ATTR_13 = 13;
    public static final int STYLEABLE_20_ATTR_14 = 14;
    public static final int STYLEABLE_20_ATTR_15 = 15;
    public static final int STYLEABLE_20_ATTR_16 = 16;
    public static final int STYLEABLE_20_ATTR_17 = 17;
    public static final int STYLEABLE_20_ATTR_18 = 18;
    public static final int STYLEABLE_20_ATTR_19 = 19;
    public static final int STYLEABLE_20_ATTR_20 = 20;
    public static final int STYLEABLE_20_ATTR_21 = 21;
    /**
     * Nine values; the single eight-digit one, 16843065, sits at position 0.
     */
    public static final int[] STYLEABLE_21 = {
            16843065, 2130969225, 2130969261, 2130969498, 2130969731, 2130969733, 2130969987, 2130969990,
            2130969995
    };
    /**
     * Seventeen values; 2130969591, 2130969593 and 2130969594 at positions 13 to 15 also appear in
     * STYLEABLE_24 and STYLEABLE_60.
     */
    public static final int[] STYLEABLE_22 = {
            2130968615, 2130968659, 2130969074, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127,
            2130969128, 2130969129, 2130969229, 2130969494, 2130969564, 2130969591, 2130969593, 2130969594,
            2130969663
    };
    /**
     * Three values: 16843072, 2130968924 and 2130969285.
     */
    public static final int[] STYLEABLE_23 = {
            16843072, 2130968924, 2130969285
    };
    /**
     * Twenty-four values; positions 14 to 20 hold exactly the seven values of STYLEABLE_60 in the
     * same order, and positions 0 to 4 match positions 0 to 4 of STYLEABLE_117.
     */
    public static final int[] STYLEABLE_24 = {
            16843039, 16843040, 16843840, 2130968659, 2130968687, 2130968688, 2130968689, 2130968690,
            2130968691, 2130968693, 2130968694, 2130968695, 2130968696, 2130969210, 2130969431, 2130969432,
            2130969433, 2130969591, 2130969593, 2130969594, 2130969597, 2130969698, 2130969706, 2130969730
    };
    /**
     * Constants name positions 0 to 21 and 23; position 22, which holds 2130969706, has no
     * constant, so STYLEABLE_24_ATTR_21 + 1 reads 2130969706 while ATTR_23 reads 2130969730, the
     * last entry.
     */
    public static final int STYLEABLE_24_ATTR_0 = 0;
    public static final int STYLEABLE_24_ATTR_1 = 1;
    public static final int STYLEABLE_24_ATTR_2 = 2;
    public static final int STYLEABLE_24_ATTR_3 = 3;
    public static final int STYLEABLE_24_ATTR_4 = 4;
    public static final int STYLEABLE_24_ATTR_5 = 5;
    public static final int STYLEABLE_24_ATTR_6 = 6;
    public static final int STYLEABLE_24_ATTR_7 = 7;
    public static final int STYLEABLE_24_ATTR_8 = 8;
    public static final int STYLEABLE_24_ATTR_9 = 9;
    public static final int STYLEABLE_24_ATTR_10 = 10;
    public static final int STYLEABLE_24_ATTR_11 = 11;
    public static final int STYLEABLE_24_ATTR_12 = 12;
    public static final int STYLEABLE_24_ATTR_13 = 13;
    public static final int STYLEABLE_24_ATTR_14 = 14;
    public static final int STYLEABLE_24_ATTR_15 = 15;
    public static final int STYLEABLE_24_ATTR_16 = 16;
    public static final int STYLEABLE_24_ATTR_17 = 17;
    public static final int STYLEABLE_24_ATTR_18 = 18;
    public static final int STYLEABLE_24_ATTR_19 = 19;
    public static final int STYLEABLE_24_ATTR_20 = 20;
    public static final int STYLEABLE_24_ATTR_21 = 21;
    public static final int STYLEABLE_24_ATTR_23 = 23;
    /**
     * Single value 2130968620, readable only at index 0.
     */
    public static final int[] STYLEABLE_25 = {
            2130968620
    };
    public static final int[] STYLEABLE_26 = {
            2130969648, 2130969729
    };
    /**
     * Thirteen values beginning 16843071, 16843072; its entries 2130968940, 941, 943, 944 and 946
     * also sit in STYLEABLE_116, which additionally holds 942 and 945 between them.
     */
    public static final int[] STYLEABLE_27 = {
            16843071, 16843072, 2130968748, 2130968749, 2130968750, 2130968752, 2130968753, 2130968754,
            2130968940, 2130968941, 2130968943, 2130968944, 2130968946
    };
    /**
     * Four values: 16843016 then 2130968769 to 2130968771 in a consecutive run.
     */
    public static final int[] STYLEABLE_28 = {
            16843016, 2130968769, 2130968770, 2130968771
    };
    /**
     * Forty-two values at positions 0 to 41; seven eight-digit values lead, then 35 ten-digit
     * ones.
     */
    public static final int[] STYLEABLE_29 = {
            16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968775, 2130968776,
            2130968780, 2130968781, 2130968784, 2130968785, 2130968787, 2130968789, 2130968790, 2130968791,
            2130968792, 2130968793, 2130968794, 2130968795, 2130968800, 2130968801, 2130968802, 2130968804,
            2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130968834, 2130968835, 2130969090,
            2130969226, 2130969240, 2130969244, 2130969671, 2130969698, 2130969706, 2130969735, 2130969905,
            2130969921
    };
    /**
     * Constants cover 0, 1, 3 to 37 and 39 to 41; position 2 (16842904) and position 38
     * (2130969706) have none, so ATTR_37 reads 2130969698 and the next named position, ATTR_39,
     * reads 2130969735.
     */
    public static final int STYLEABLE_29_ATTR_0 = 0;
    public static final int STYLEABLE_29_ATTR_1 = 1;
    public static final int STYLEABLE_29_ATTR_3 = 3;
    public static final int STYLEABLE_29_ATTR_4 = 4;
    public static final int STYLEABLE_29_ATTR_5 = 5;
    public static final int STYLEABLE_29_ATTR_6 = 6;
    public static final int STYLEABLE_29_ATTR_7 = 7;
    public static final int STYLEABLE_29_ATTR_8 = 8;
    public static final int STYLEABLE_29_ATTR_9 = 9;
    public static final int STYLEABLE_29_ATTR_10 = 10;
    public static final int STYLEABLE_29_ATTR_11 = 11;
    public static final int STYLEABLE_29_ATTR_12 = 12;
    public static final int STYLEABLE_29_ATTR_13 = 13;
    public static final int STYLEABLE_29_ATTR_14 = 14;
    public static final int STYLEABLE_29_ATTR_15 = 15;
    public static final int STYLEABLE_29_ATTR_16 = 16;
    public static final int STYLEABLE_29_ATTR_17 = 17;
    public static final int STYLEABLE_29_ATTR_18 = 18;
    public static final int STYLEABLE_29_ATTR_19 = 19;
    public static final int STYLEABLE_29_ATTR_20 = 20;
    public static final int STYLEABLE_29_ATTR_21 = 21;
    public static final int STYLEABLE_29_ATTR_22 = 22;
    public static final int STYLEABLE_29_ATTR_23 = 23;
    public static final int STYLEABLE_29_ATTR_24 = 24;
    public static final int STYLEABLE_29_ATTR_25 = 25;
    public static final int STYLEABLE_29_ATTR_26 = 26;
    public static final int STYLEABLE_29_ATTR_27 = 27;
    public static final int STYLEABLE_29_ATTR_28 = 28;
    public static final int STYLEABLE_29_ATTR_29 = 29;
    public static final int STYLEABLE_29_ATTR_30 = 30;
    public static final int STYLEABLE_29_ATTR_31 = 31;
    public static final int STYLEABLE_29_ATTR_32 = 32;
    public static final int STYLEABLE_29_ATTR_33 = 33;
    public static final int STYLEABLE_29_ATTR_34 = 34;
    public static final int STYLEABLE_29_ATTR_35 = 35;
    public static final int STYLEABLE_29_ATTR_36 = 36;
    public static final int STYLEABLE_29_ATTR_37 = 37;
    public static final int STYLEABLE_29_ATTR_39 = 39;
    public static final int STYLEABLE_29_ATTR_40 = 40;
    public static final int STYLEABLE_29_ATTR_41 = 41;
    /**
     * Seven values, all named below; positions 4 and 6 hold 2130969695 and 2130969755, the last
     * two entries of STYLEABLE_75.
     */
    public static final int[] STYLEABLE_30 = {
            2130968774, 2130968796, 2130968797, 2130968798, 2130969695, 2130969754, 2130969755
    };
    /**
     * ATTR_0 reads 2130968774 and ATTR_3 reads 2130968798; valid indexes stop at 6.
     */
    public static final int STYLEABLE_30_ATTR_0 = 0;
    public static final int STYLEABLE_30_ATTR_1 = 1;
    public static final int STYLEABLE_30_ATTR_2 = 2;
    public static final int STYLEABLE_30_ATTR_3 = 3;
    public static final int STYLEABLE_30_ATTR_4 = 4;
    public static final int STYLEABLE_30_ATTR_5 = 5;
    public static final int STYLEABLE_30_ATTR_6 = 6;
    /**
     * Three values, 2130969262, 264 and 265, read by raw index.
     */
    public static final int[] STYLEABLE_31 = {
            2130969262, 2130969264, 2130969265
    };
    /**
     * Two values; STYLEABLE_32_ATTR_0 reads 2130968825 and STYLEABLE_32_ATTR_1 reads 2130968828.
     */
    public static final int[] STYLEABLE_32 = {
            2130968825, 2130968828
    };
    public static final int STYLEABLE_32_ATTR_0 = 0;
    public static final int STYLEABLE_32_ATTR_1 = 1;
    /**
     * Three values; position 1 holds 2130969464, the only entry of STYLEABLE_107, so
     * STYLEABLE_33[STYLEABLE_33_ATTR_1] and STYLEABLE_107[STYLEABLE_107_ATTR_0] read the same
     * number through different indexes.
     */
    public static final int[] STYLEABLE_33 = {
            2130968826, 2130969464, 2130969696
    };
    public static final int STYLEABLE_33_ATTR_0 = 0;
    public static final int STYLEABLE_33_ATTR_1 = 1;
    public static final int STYLEABLE_33_ATTR_2 = 2;
    /**
     * Twenty-four values, all named by the constants below.
     */
    public static final int[] STYLEABLE_34 = {
            2130968840, 2130968841, 2130968842, 2130968947, 2130969107, 2130969108, 2130969109, 2130969110,
            2130969111, 2130969112, 2130969113, 2130969114, 2130969122, 2130969190, 2130969487, 2130969685,
            2130969687, 2130969795, 2130969951, 2130969953, 2130969954, 2130969961, 2130969965, 2130969974
    };
    /**
     * ATTR_0 to ATTR_23 run without a gap; ATTR_4 reads 2130969107, the start of eight consecutive
     * values 2130969107 to 2130969114, and ATTR_23 reads 2130969974.
     */
    public static final int STYLEABLE_34_ATTR_0 = 0;
    public static final int STYLEABLE_34_ATTR_1 = 1;
    public static final int STYLEABLE_34_ATTR_2 = 2;
    public static final int STYLEABLE_34_ATTR_3 = 3;
    public static final int STYLEABLE_34_ATTR_4 = 4;
    public static final int STYLEABLE_34_ATTR_5 = 5;
    public static final int STYLEABLE_34_ATTR_6 = 6;
    public static final int STYLEABLE_34_ATTR_7 = 7;
    public static final int STYLEABLE_34_ATTR_8 = 8;
    public static final int STYLEABLE_34_ATTR_9 = 9;
    public static final int STYLEABLE_34_ATTR_10 = 10;
    public static final int STYLEABLE_34_ATTR_11 = 11;
    public static final int STYLEABLE_34_ATTR_12 = 12;
    public static final int STYLEABLE_34_ATTR_13 = 13;
    public static final int STYLEABLE_34_ATTR_14 = 14;
    public static final int STYLEABLE_34_ATTR_15 = 15;
    public static final int STYLEABLE_34_ATTR_16 = 16;
    public static final int STYLEABLE_34_ATTR_17 = 17;
    public static final int STYLEABLE_34_ATTR_18 = 18;
    public static final int STYLEABLE_34_ATTR_19 = 19;
    public static final int STYLEABLE_34_ATTR_20 = 20;
    public static final int STYLEABLE_34_ATTR_21 = 21;
    public static final int STYLEABLE_34_ATTR_22 = 22;
    public static final int STYLEABLE_34_ATTR_23 = 23;
    /**
     * Two consecutive values, 2130969327 and 2130969328, named by ATTR_0 and ATTR_1 below.
     */
    public static final int[] STYLEABLE_35 = {
            2130969327, 2130969328
    };
    public static final int STYLEABLE_35_ATTR_0 = 0;
    public static final int STYLEABLE_35_ATTR_1 = 1;
    /**
     * Five values: three eight-digit, then 2130968622 and 2130969314.
     */
    public static final int[] STYLEABLE_36 = {
            16843173, 16843551, 16844359, 2130968622, 2130969314
    };
    /**
     * Four values; 16843015, 2130968727 and 2130968737 recur in STYLEABLE_79 at positions 0, 1 and
     * 5, so the same number sits at index 2 here and index 5 there.
     */
    public static final int[] STYLEABLE_37 = {
            16843015, 2130968727, 2130968737, 2130968738
    };
    /**
     * Large set without named positions; it starts with 16842948, the only entry of STYLEABLE_141,
     * and contains all five values of STYLEABLE_106.
     */
    public static final int[] STYLEABLE_38 = {
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968626, 2130968629,
            2130968682, 2130968683, 2130968684, 2130968767, 2130968929, 2130968930, 2130969022, 2130969159,
            2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167,
            2130969168, 2130969169, 2130969170, 2130969171, 2130969173, 2130969174, 2130969175, 2130969176,
            2130969177, 2130969212, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334,
            2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342,
            2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350,
            2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358,
            2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366,
            2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374,
            2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383,
            2130969384, 2130969387, 2130969392, 2130969551, 2130969552, 2130969606, 2130969614, 2130969619,
            2130969643, 2130969644, 2130969645, 2130969998, 2130970001, 2130970004, 2130970029
    };
    /**
     * Large set without named positions; much of its long run of values from 2130969329 upward
     * also appears in STYLEABLE_38, STYLEABLE_41 and STYLEABLE_66, but at different positions
     * because the entries before that run differ.
     */
    public static final int[] STYLEABLE_39 = {
            16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968682, 2130968683, 2130968684,
            2130968767, 2130968817, 2130968818, 2130968819, 2130968820, 2130968821, 2130968926, 2130968929,
            2130968930, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165,
            2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969173, 2130969174,
            2130969175, 2130969176, 2130969177, 2130969212, 2130969321, 2130969329, 2130969330, 2130969331,
            2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339,
            2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347,
            2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355,
            2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363,
            2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371,
            2130969372, 2130969373, 2130969374, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380,
            2130969381, 2130969382, 2130969383, 2130969384, 2130969387, 2130969388, 2130969392
    };
    /**
     * Two values, 2130968932 and 2130969618.
     */
    public static final int[] STYLEABLE_40 = {
            2130968932, 2130969618
    };
    /**
     * Large set without named positions; compared with STYLEABLE_38 it adds 16843189 and 16843190
     * and lacks 2130969347 and 2130969370, so a position that holds one value in STYLEABLE_38 can
     * hold another here.
     */
    public static final int[] STYLEABLE_41 = {
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968626, 2130968629, 2130968682, 2130968683, 2130968684, 2130968767, 2130968925, 2130968929,
            2130968930, 2130968997, 2130969022, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163,
            2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171,
            2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969212, 2130969329, 2130969330,
            2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338,
            2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346,
            2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355,
            2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363,
            2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969371, 2130969372,
            2130969373, 2130969374, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381,
            2130969382, 2130969383, 2130969384, 2130969387, 2130969392, 2130969551, 2130969552, 2130969606,
            2130969614, 2130969619, 2130969645, 2130970001, 2130970004
    };
    /**
     * Two values, 2130969313 and 2130969793.
     */
    public static final int[] STYLEABLE_42 = {
            2130969313, 2130969793
    };
    /**
     * Seven values led by 16842931, the same first entry as STYLEABLE_2.
     */
    public static final int[] STYLEABLE_43 = {
            16842931, 2130969324, 2130969325, 2130969326, 2130969375, 2130969385, 2130969386
    };
    /**
     * Eleven values; positions 1 to 6 hold the consecutive run 2130968973 to 2130968978.
     */
    public static final int[] STYLEABLE_44 = {
            2130968636, 2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968980,
            2130968981, 2130968982, 2130969496
    };
    /**
     * Eight values, all ten-digit.
     */
    public static final int[] STYLEABLE_45 = {
            2130968634, 2130968635, 2130968678, 2130968848, 2130969032, 2130969196, 2130969763, 2130969927
    };
    /**
     * Single value 2130969074, one of the most repeated numbers across these sets.
     */
    public static final int[] STYLEABLE_46 = {
            2130969074
    };
    /**
     * Seven values; 2130969074 sits at position 1 here.
     */
    public static final int[] STYLEABLE_47 = {
            2130968839, 2130969074, 2130969115, 2130969116, 2130969226, 2130969735, 2130969739
    };
    /**
     * Two values; position 0 holds 2130968685, the only entry of STYLEABLE_50.
     */
    public static final int[] STYLEABLE_48 = {
            2130968685, 2130968686
    };
    /**
     * STYLEABLE_48_ATTR_0 and STYLEABLE_50_ATTR_0 are both 0 and both read 2130968685 from their
     * own arrays.
     */
    public static final int STYLEABLE_48_ATTR_0 = 0;
    public static final int STYLEABLE_48_ATTR_1 = 1;
    /**
     * Seventeen values at positions 0 to 16.
     */
    public static final int[] STYLEABLE_49 = {
            16842766, 2130968659, 2130968660, 2130968700, 2130969074, 2130969090, 2130969130, 2130969131,
            2130969226, 2130969238, 2130969486, 2130969639, 2130969671, 2130969698, 2130969706, 2130969735,
            2130970017
    };
    /**
     * Constants cover 0 to 12, 15 and 16; positions 13 and 14 hold 2130969698 and 2130969706 and
     * have none, so ATTR_12 reads 2130969671 and ATTR_15 reads 2130969735.
     */
    public static final int STYLEABLE_49_ATTR_0 = 0;
    public static final int STYLEABLE_49_ATTR_1 = 1;
    public static final int STYLEABLE_49_ATTR_2 = 2;
    public static final int STYLEABLE_49_ATTR_3 = 3;
    public static final int STYLEABLE_49_ATTR_4 = 4;
    public static final int STYLEABLE_49_ATTR_5 = 5;
    public static final int STYLEABLE_49_ATTR_6 = 6;
    public static final int STYLEABLE_49_ATTR_7 = 7;
    public static final int STYLEABLE_49_ATTR_8 = 8;
    public static final int STYLEABLE_49_ATTR_9 = 9;
    public static final int STYLEABLE_49_ATTR_10 = 10;
    public static final int STYLEABLE_49_ATTR_11 = 11;
    public static final int STYLEABLE_49_ATTR_12 = 12;
    public static final int STYLEABLE_49_ATTR_15 = 15;
    public static final int STYLEABLE_49_ATTR_16 = 16;
    /**
     * Single value 2130968685, equal to STYLEABLE_48[0].
     */
    public static final int[] STYLEABLE_50 = {
            2130968685
    };
    public static final int STYLEABLE_50_ATTR_0 = 0;
    /**
     * Two values, read through ATTR_0 (2130969302) and ATTR_1 (2130969403).
     */
    public static final int[] STYLEABLE_51 = {
            2130969302, 2130969403
    };
    public static final int STYLEABLE_51_ATTR_0 = 0;
    public static final int STYLEABLE_51_ATTR_1 = 1;
    /**
     * Seven consecutive values, 2130969180 to 2130969186.
     */
    public static final int[] STYLEABLE_52 = {
            2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186
    };
    /**
     * Ten values: five eight-digit, then five ten-digit ending with 2130970010.
     */
    public static final int[] STYLEABLE_53 = {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969178, 2130969187, 2130969188, 2130969189,
            2130970010
    };
    /**
     * Three values, all named below: ATTR_2 reads 2130969193.
     */
    public static final int[] STYLEABLE_54 = {
            16843017, 16843264, 2130969193
    };
    public static final int STYLEABLE_54_ATTR_0 = 0;
    public static final int STYLEABLE_54_ATTR_1 = 1;
    public static final int STYLEABLE_54_ATTR_2 = 2;
    /**
     * Three values; STYLEABLE_56 holds its positions 0 and 2.
     */
    public static final int[] STYLEABLE_55 = {
            16842755, 16842960, 16842961
    };
    /**
     * Because STYLEABLE_56 drops 16842960, its index 1 (16842961) matches index 2 of STYLEABLE_55,
     * so positions do not transfer between the two sets.
     */
    public static final int[] STYLEABLE_56 = {
            16842755, 16842961
    };
    /**
     * Twelve values, all eight-digit, ending with the consecutive run 16844048 to 16844051.
     */
    public static final int[] STYLEABLE_57 = {
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051
    };
    /**
     * Two values; 16843173 also appears in STYLEABLE_36 and STYLEABLE_98.
     */
    public static final int[] STYLEABLE_58 = {
            16843173, 16844052
    };
    /**
     * Fourteen values; positions 5 to 8 hold the consecutive run 2130969254 to 2130969257.
     */
    public static final int[] STYLEABLE_59 = {
            2130968624, 2130968697, 2130968721, 2130968948, 2130968970, 2130969254, 2130969255, 2130969256,
            2130969257, 2130969587, 2130969673, 2130969674, 2130969675, 2130970031
    };
    /**
     * Seven values identical, in order, to STYLEABLE_24 positions 14 to 20; STYLEABLE_60[0] equals
     * STYLEABLE_24[STYLEABLE_24_ATTR_14].
     */
    public static final int[] STYLEABLE_60 = {
            2130969431, 2130969432, 2130969433, 2130969591, 2130969593, 2130969594, 2130969597
    };
    /**
     * Nineteen values that include every one of the twelve values of STYLEABLE_136.
     */
    public static final int[] STYLEABLE_61 = {
            16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968972, 2130969194, 2130969551, 2130969553, 2130969998, 2130970001,
            2130970004
    };
    /**
     * Twenty-one values; the first sixteen match STYLEABLE_64, then this set ends 2130970033 to
     * 2130970037 where STYLEABLE_64 ends 2130970032 to 2130970036.
     */
    public static final int[] STYLEABLE_62 = {
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968972, 2130969194, 2130969551, 2130969553, 2130970001, 2130970004, 2130970033,
            2130970034, 2130970035, 2130970036, 2130970037
    };
    /**
     * Twelve values; positions 6 to 9 hold 2130969609 to 2130969612.
     */
    public static final int[] STYLEABLE_63 = {
            2130968972, 2130969022, 2130969194, 2130969311, 2130969553, 2130969606, 2130969609, 2130969610,
            2130969611, 2130969612, 2130969756, 2130970001
    };
    /**
     * Twenty-one values that share their first sixteen entries with STYLEABLE_62; from position 16
     * on each entry is one less than the entry at the same position there.
     */
    public static final int[] STYLEABLE_64 = {
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968972, 2130969194, 2130969551, 2130969553, 2130970001, 2130970004, 2130970032,
            2130970033, 2130970034, 2130970035, 2130970036
    };
    /**
     * Thirteen values, all ten-digit.
     */
    public static final int[] STYLEABLE_65 = {
            2130969194, 2130969553, 2130969554, 2130969555, 2130969579, 2130969581, 2130969582, 2130970007,
            2130970008, 2130970009, 2130970026, 2130970027, 2130970028
    };
    /**
     * Large set without named positions; nine eight-digit values lead, and its run from 2130969329
     * skips 2130969363.
     */
    public static final int[] STYLEABLE_66 = {
            16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968682, 2130968683, 2130968684, 2130968767, 2130968929, 2130968930, 2130969212, 2130969329,
            2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337,
            2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345,
            2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353,
            2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361,
            2130969362, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370,
            2130969371, 2130969372, 2130969373, 2130969374, 2130969376, 2130969377, 2130969378, 2130969379,
            2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969387, 2130969392, 2130969485,
            2130969489, 2130969497, 2130969501
    };
    /**
     * Nine values: five eight-digit, then four ten-digit.
     */
    public static final int[] STYLEABLE_67 = {
            16842927, 16842948, 16843046, 16843047, 16843048, 2130969006, 2130969011, 2130969492, 2130969734
    };
    /**
     * Four values, led by 16842931.
     */
    public static final int[] STYLEABLE_68 = {
            16842931, 16842996, 16842997, 16843137
    };
    /**
     * Two values, 2130969259 and 2130969263.
     */
    public static final int[] STYLEABLE_69 = {
            2130969259, 2130969263
    };
    /**
     * Two consecutive values, 16843436 and 16843437.
     */
    public static final int[] STYLEABLE_70 = {
            16843436, 16843437
    };
    /**
     * Four consecutive values, 2130968652 to 2130968655.
     */
    public static final int[] STYLEABLE_71 = {
            2130968652, 2130968653, 2130968654, 2130968655
    };
    /**
     * Six consecutive values, 2130969436 to 2130969441.
     */
    public static final int[] STYLEABLE_72 = {
            2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441
    };
    /**
     * Six values, all named below.
     */
    public static final int[] STYLEABLE_73 = {
            16843296, 16843916, 2130969749, 2130969750, 2130969751, 2130969752
    };
    /**
     * ATTR_0 and ATTR_1 read the two eight-digit values; ATTR_2 to ATTR_5 read the consecutive run
     * 2130969749 to 2130969752.
     */
    public static final int STYLEABLE_73_ATTR_0 = 0;
    public static final int STYLEABLE_73_ATTR_1 = 1;
    public static final int STYLEABLE_73_ATTR_2 = 2;
    public static final int STYLEABLE_73_ATTR_3 = 3;
    public static final int STYLEABLE_73_ATTR_4 = 4;
    public static final int STYLEABLE_73_ATTR_5 = 5;
    /**
     * Twenty-two values; positions 1 to 4 hold 16843191 to 16843194, the same numbers STYLEABLE_77
     * holds at 0 to 3.
     */
    public static final int[] STYLEABLE_74 = {
            16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968659, 2130968660, 2130968958,
            2130969074, 2130969239, 2130969241, 2130969242, 2130969243, 2130969245, 2130969246, 2130969671,
            2130969698, 2130969706, 2130969796, 2130969797, 2130969970
    };
    /**
     * Constants cover 0 to 16 and 19 to 21; positions 17 and 18 hold 2130969698 and 2130969706 and
     * have none, so ATTR_16 reads 2130969671 and ATTR_19 reads 2130969796.
     */
    public static final int STYLEABLE_74_ATTR_0 = 0;
    public static final int STYLEABLE_74_ATTR_1 = 1;
    public static final int STYLEABLE_74_ATTR_2 = 2;
    public static final int STYLEABLE_74_ATTR_3 = 3;
    public static final int STYLEABLE_74_ATTR_4 = 4;
    public static final int STYLEABLE_74_ATTR_5 = 5;
    public static final int STYLEABLE_74_ATTR_6 = 6;
    public static final int STYLEABLE_74_ATTR_7 = 7;
    public static final int STYLEABLE_74_ATTR_8 = 8;
    public static final int STYLEABLE_74_ATTR_9 = 9;
    public static final int STYLEABLE_74_ATTR_10 = 10;
    public static final int STYLEABLE_74_ATTR_11 = 11;
    public static final int STYLEABLE_74_ATTR_12 = 12;
    public static final int STYLEABLE_74_ATTR_13 = 13;
    public static final int STYLEABLE_74_ATTR_14 = 14;
    public static final int STYLEABLE_74_ATTR_15 = 15;
    public static final int STYLEABLE_74_ATTR_16 = 16;
    public static final int STYLEABLE_74_ATTR_19 = 19;
    public static final int STYLEABLE_74_ATTR_20 = 20;
    public static final int STYLEABLE_74_ATTR_21 = 21;
    /**
     * Four values, all named below; positions 2 and 3 equal STYLEABLE_30 positions 4 and 6.
     */
    public static final int[] STYLEABLE_75 = {
            16842766, 2130968773, 2130969695, 2130969755
    };
    public static final int STYLEABLE_75_ATTR_0 = 0;
    public static final int STYLEABLE_75_ATTR_1 = 1;
    public static final int STYLEABLE_75_ATTR_2 = 2;
    public static final int STYLEABLE_75_ATTR_3 = 3;
    /**
     * Ten values at positions 0 to 9.
     */
    public static final int[] STYLEABLE_76 = {
            16843277, 2130968983, 2130968984, 2130968985, 2130968986, 2130969571, 2130969650, 2130970048,
            2130970049, 2130970050
    };
    /**
     * Constants name 1 to 4 and 6 to 9; position 0 (16843277) and position 5 (2130969571) have
     * none, so ATTR_4 reads 2130968986 and ATTR_6 reads 2130969650.
     */
    public static final int STYLEABLE_76_ATTR_1 = 1;
    public static final int STYLEABLE_76_ATTR_2 = 2;
    public static final int STYLEABLE_76_ATTR_3 = 3;
    public static final int STYLEABLE_76_ATTR_4 = 4;
    public static final int STYLEABLE_76_ATTR_6 = 6;
    public static final int STYLEABLE_76_ATTR_7 = 7;
    public static final int STYLEABLE_76_ATTR_8 = 8;
    public static final int STYLEABLE_76_ATTR_9 = 9;
    /**
     * Ten values, all named below.
     */
    public static final int[] STYLEABLE_77 = {
            16843191, 16843192, 16843193, 16843194, 2130969283, 2130969295, 2130969296, 2130969303,
            2130969304, 2130969308
    };
    /**
     * ATTR_0 to ATTR_3 read 16843191 to 16843194, which STYLEABLE_74 reaches through ATTR_1 to
     * ATTR_4; a constant from one set is not a valid position in the other.
     */
    public static final int STYLEABLE_77_ATTR_0 = 0;
    public static final int STYLEABLE_77_ATTR_1 = 1;
    public static final int STYLEABLE_77_ATTR_2 = 2;
    public static final int STYLEABLE_77_ATTR_3 = 3;
    public static final int STYLEABLE_77_ATTR_4 = 4;
    public static final int STYLEABLE_77_ATTR_5 = 5;
    public static final int STYLEABLE_77_ATTR_6 = 6;
    public static final int STYLEABLE_77_ATTR_7 = 7;
    public static final int STYLEABLE_77_ATTR_8 = 8;
    public static final int STYLEABLE_77_ATTR_9 = 9;
    /**
     * Thirteen values; 2130969671, 2130969698 and 2130969706 sit together at positions 7 to 9.
     */
    public static final int[] STYLEABLE_78 = {
            16843237, 2130968751, 2130968775, 2130968777, 2130968778, 2130968779, 2130968780, 2130969671,
            2130969698, 2130969706, 2130969787, 2130969796, 2130969797
    };
    /**
     * Eleven values at positions 0 to 10.
     */
    public static final int[] STYLEABLE_79 = {
            16843015, 2130968727, 2130968729, 2130968731, 2130968732, 2130968737, 2130968766, 2130968782,
            2130969091, 2130969098, 2130970019
    };
    /**
     * Constants name every position except 5, which holds 2130968737; that same number is
     * STYLEABLE_82[STYLEABLE_82_ATTR_0].
     */
    public static final int STYLEABLE_79_ATTR_0 = 0;
    public static final int STYLEABLE_79_ATTR_1 = 1;
    public static final int STYLEABLE_79_ATTR_2 = 2;
    public static final int STYLEABLE_79_ATTR_3 = 3;
    public static final int STYLEABLE_79_ATTR_4 = 4;
    public static final int STYLEABLE_79_ATTR_6 = 6;
    public static final int STYLEABLE_79_ATTR_7 = 7;
    public static final int STYLEABLE_79_ATTR_8 = 8;
    public static final int STYLEABLE_79_ATTR_9 = 9;
    public static final int STYLEABLE_79_ATTR_10 = 10;
    /**
     * Two consecutive values, 2130969788 and 2130969789.
     */
    public static final int[] STYLEABLE_80 = {
            2130969788, 2130969789
    };
    /**
     * Five values, read by raw index.
     */
    public static final int[] STYLEABLE_81 = {
            2130969007, 2130969009, 2130969010, 2130969012, 2130969319
    };
    /**
     * Two values that STYLEABLE_79 also holds, at positions 5 and 10.
     */
    public static final int[] STYLEABLE_82 = {
            2130968737, 2130970019
    };
    /**
     * ATTR_1 reads 2130970019, also the only entry of STYLEABLE_127.
     */
    public static final int STYLEABLE_82_ATTR_0 = 0;
    public static final int STYLEABLE_82_ATTR_1 = 1;
    /**
     * Two values, 2130969698 and 2130969706; the same pair sits side by side in STYLEABLE_24,
     * STYLEABLE_29, STYLEABLE_49, STYLEABLE_74, STYLEABLE_117, STYLEABLE_120 and STYLEABLE_132.
     */
    public static final int[] STYLEABLE_83 = {
            2130969698, 2130969706
    };
    /**
     * ATTR_0 reads 2130969698 and ATTR_1 reads 2130969706.
     */
    public static final int STYLEABLE_83_ATTR_0 = 0;
    public static final int STYLEABLE_83_ATTR_1 = 1;
    /**
     * Six values in two runs of three, 2130969930 to 932 and 2130969991 to 993.
     */
    public static final int[] STYLEABLE_84 = {
            2130969930, 2130969931, 2130969932, 2130969991, 2130969992, 2130969993
    };
    /**
     * Three values, all named; positions 1 and 2 match positions 1 and 2 of STYLEABLE_86.
     */
    public static final int[] STYLEABLE_85 = {
            16843958, 16844159, 2130969402
    };
    public static final int STYLEABLE_85_ATTR_0 = 0;
    public static final int STYLEABLE_85_ATTR_1 = 1;
    public static final int STYLEABLE_85_ATTR_2 = 2;
    /**
     * Three values, all named; only position 0 (16842804) differs from STYLEABLE_85, so ATTR_2 in
     * both sets reads 2130969402.
     */
    public static final int[] STYLEABLE_86 = {
            16842804, 16844159, 2130969402
    };
    public static final int STYLEABLE_86_ATTR_0 = 0;
    public static final int STYLEABLE_86_ATTR_1 = 1;
    public static final int STYLEABLE_86_ATTR_2 = 2;
    /**
     * Two values, read by raw index.
     */
    public static final int[] STYLEABLE_87 = {
            2130968827, 2130969312
    };
    /**
     * Five values, all named below.
     */
    public static final int[] STYLEABLE_88 = {
            2130969422, 2130969424, 2130969564, 2130969809, 2130969952
    };
    /**
     * ATTR_0 reads 2130969422 and ATTR_4, the last, reads 2130969952.
     */
    public static final int STYLEABLE_88_ATTR_0 = 0;
    public static final int STYLEABLE_88_ATTR_1 = 1;
    public static final int STYLEABLE_88_ATTR_2 = 2;
    public static final int STYLEABLE_88_ATTR_3 = 3;
    public static final int STYLEABLE_88_ATTR_4 = 4;
    /**
     * Six values, all eight-digit, five of which also occur in STYLEABLE_90.
     */
    public static final int[] STYLEABLE_89 = {
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };
    /**
     * Twenty-three values; 16842766, 16842960, 16843156, 16843230 and 16843231 also appear in
     * STYLEABLE_89 but at different positions.
     */
    public static final int[] STYLEABLE_90 = {
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968623, 2130968933,
            2130969245, 2130969246, 2130969576, 2130969732, 2130969981
    };
    /**
     * Nine values; positions 1 to 6 hold the consecutive run 16843052 to 16843057.
     */
    public static final int[] STYLEABLE_91 = {
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969638, 2130969799
    };
    /**
     * Six consecutive values, 2130969505 to 2130969510.
     */
    public static final int[] STYLEABLE_92 = {
            2130969505, 2130969506, 2130969507, 2130969508, 2130969509, 2130969510
    };
    /**
     * Ten values, read by raw index.
     */
    public static final int[] STYLEABLE_93 = {
            2130968626, 2130968629, 2130969022, 2130969550, 2130969552, 2130969606, 2130969643, 2130969644,
            2130969645, 2130970001
    };
    public static final int[] STYLEABLE_94 = {
            2130969580, 2130969583
    };
    /**
     * Six values, read by raw index.
     */
    public static final int[] STYLEABLE_95 = {
            2130968632, 2130968971, 2130969321, 2130969511, 2130969551, 2130969736
    };
    public static final int[] STYLEABLE_96 = {
            2130968987, 2130969322
    };
    /**
     * Three consecutive values, 2130969854 to 2130969856.
     */
    public static final int[] STYLEABLE_97 = {
            2130969854, 2130969855, 2130969856
    };
    /**
     * Five values; 2130969698 is the last.
     */
    public static final int[] STYLEABLE_98 = {
            16843093, 16843097, 16843173, 2130969430, 2130969698
    };
    /**
     * Fourteen values; 2130969074 sits at position 1.
     */
    public static final int[] STYLEABLE_99 = {
            2130968659, 2130969074, 2130969281, 2130969282, 2130969287, 2130969288, 2130969292, 2130969293,
            2130969294, 2130969306, 2130969307, 2130969308, 2130969317, 2130969493
    };
    public static final int[] STYLEABLE_100 = {
            2130969215, 2130969290, 2130969495, 2130969591, 2130969597
    };
    /**
     * Thirty-five values with no named positions; four eight-digit values lead.
     */
    public static final int[] STYLEABLE_101 = {
            16842931, 16842964, 16842973, 16843039, 2130968705, 2130969009, 2130969010, 2130969043,
            2130969074, 2130969215, 2130969282, 2130969284, 2130969286, 2130969287, 2130969288, 2130969289,
            2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301,
            2130969305, 2130969308, 2130969309, 2130969493, 2130969698, 2130969706, 2130969803, 2130969804,
            2130969805, 2130969806, 2130969982
    };
    public static final int[] STYLEABLE_102 = {
            2130968823, 2130969852
    };
    /**
     * Nineteen values, all ten-digit.
     */
    public static final int[] STYLEABLE_103 = {
            2130968638, 2130969018, 2130969019, 2130969020, 2130969401, 2130969481, 2130969488, 2130969556,
            2130969569, 2130969585, 2130969672, 2130969767, 2130969768, 2130969769, 2130969770, 2130969771,
            2130969983, 2130969984, 2130969985
    };
    /**
     * Three values: two eight-digit, then 2130969586.
     */
    public static final int[] STYLEABLE_104 = {
            16843126, 16843465, 2130969586
    };
    public static final int[] STYLEABLE_105 = {
            2130969784
    };
    /**
     * Five values, every one of which also occurs in STYLEABLE_38.
     */
    public static final int[] STYLEABLE_106 = {
            16842972, 16843551, 2130969363, 2130969551, 2130970029
    };
    /**
     * Single value 2130969464, equal to STYLEABLE_33[1].
     */
    public static final int[] STYLEABLE_107 = {
            2130969464
    };
    public static final int STYLEABLE_107_ATTR_0 = 0;
    public static final int[] STYLEABLE_108 = {
            2130969499, 2130970021
    };
    public static final int[] STYLEABLE_109 = {
            2130969590, 2130969596
    };
    /**
     * Twelve values; positions 3 to 7 hold the consecutive run 2130969133 to 2130969137.
     */
    public static final int[] STYLEABLE_110 = {
            16842948, 16842987, 16842993, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137,
            2130969323, 2130969668, 2130969762, 2130969774
    };
    public static final int[] STYLEABLE_111 = {
            2130969267
    };
    /**
     * Single value 2130968692, named by ATTR_0 below; any other index is out of range.
     */
    public static final int[] STYLEABLE_112 = {
            2130968692
    };
    public static final int STYLEABLE_112_ATTR_0 = 0;
    /**
     * Twelve values led by 16842804.
     */
    public static final int[] STYLEABLE_113 = {
            16842804, 16843087, 16843088, 2130968989, 2130968991, 2130969074, 2130969192, 2130969227,
            2130969564, 2130969796, 2130969797, 2130969950
    };
    /**
     * Twenty-seven values, seven eight-digit then twenty ten-digit.
     */
    public static final int[] STYLEABLE_114 = {
            16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968627, 2130968628,
            2130968641, 2130968829, 2130968922, 2130968990, 2130969211, 2130969215, 2130969227, 2130969247,
            2130969320, 2130969646, 2130969647, 2130969688, 2130969689, 2130969690, 2130969807, 2130969816,
            2130970018, 2130970030
    };
    /**
     * Ten values, all named below.
     */
    public static final int[] STYLEABLE_115 = {
            2130968952, 2130968953, 2130968954, 2130968955, 2130968956, 2130968959, 2130968960, 2130968961,
            2130968962, 2130968963
    };
    /**
     * ATTR_0 to ATTR_4 read 2130968952 to 2130968956 and ATTR_5 to ATTR_9 read 2130968959 to
     * 2130968963, so the gap between 956 and 959 falls between ATTR_4 and ATTR_5.
     */
    public static final int STYLEABLE_115_ATTR_0 = 0;
    public static final int STYLEABLE_115_ATTR_1 = 1;
    public static final int STYLEABLE_115_ATTR_2 = 2;
    public static final int STYLEABLE_115_ATTR_3 = 3;
    public static final int STYLEABLE_115_ATTR_4 = 4;
    public static final int STYLEABLE_115_ATTR_5 = 5;
    public static final int STYLEABLE_115_ATTR_6 = 6;
    public static final int STYLEABLE_115_ATTR_7 = 7;
    public static final int STYLEABLE_115_ATTR_8 = 8;
    public static final int STYLEABLE_115_ATTR_9 = 9;
    /**
     * Eleven values; positions 0 to 6 hold the consecutive run 2130968940 to 2130968946.
     */
    public static final int[] STYLEABLE_116 = {
            2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968945, 2130968946, 2130969698,
            2130969706, 2130969796, 2130969797
    };
    /**
     * Eight values; positions 0 to 4 equal positions 0 to 4 of STYLEABLE_24.
     */
    public static final int[] STYLEABLE_117 = {
            16843039, 16843040, 16843840, 2130968659, 2130968687, 2130968951, 2130969698, 2130969706
    };
    /**
     * Constants name only 2 to 6: ATTR_2 reads 16843840 and ATTR_6 reads 2130969698, while
     * positions 0, 1 and 7 (16843039, 16843040, 2130969706) have none.
     */
    public static final int STYLEABLE_117_ATTR_2 = 2;
    public static final int STYLEABLE_117_ATTR_3 = 3;
    public static final int STYLEABLE_117_ATTR_4 = 4;
    public static final int STYLEABLE_117_ATTR_5 = 5;
    public static final int STYLEABLE_117_ATTR_6 = 6;
    /**
     * Twenty-five values, five eight-digit then twenty ten-digit.
     */
    public static final int[] STYLEABLE_118 = {
            16842766, 16842788, 16843078, 16843486, 16843487, 2130969213, 2130969214, 2130969315, 2130969316,
            2130969500, 2130969928, 2130969929, 2130969933, 2130969934, 2130969935, 2130969939, 2130969940,
            2130969941, 2130969945, 2130969946, 2130969947, 2130969987, 2130969988, 2130969989, 2130969994
    };
    /**
     * Three consecutive values, 2130969759 to 2130969761.
     */
    public static final int[] STYLEABLE_119 = {
            2130969759, 2130969760, 2130969761
    };
    /**
     * Ten values, all named below.
     */
    public static final int[] STYLEABLE_120 = {
            16843039, 2130968612, 2130968630, 2130968656, 2130968659, 2130968660, 2130969074, 2130969482,
            2130969698, 2130969706
    };
    /**
     * Every position from 0 to 9 is named; ATTR_8 and ATTR_9 read 2130969698 and 2130969706, the
     * pair that several other sets leave without constants.
     */
    public static final int STYLEABLE_120_ATTR_0 = 0;
    public static final int STYLEABLE_120_ATTR_1 = 1;
    public static final int STYLEABLE_120_ATTR_2 = 2;
    public static final int STYLEABLE_120_ATTR_3 = 3;
    public static final int STYLEABLE_120_ATTR_4 = 4;
    public static final int STYLEABLE_120_ATTR_5 = 5;
    public static final int STYLEABLE_120_ATTR_6 = 6;
    public static final int STYLEABLE_120_ATTR_7 = 7;
    public static final int STYLEABLE_120_ATTR_8 = 8;
    public static final int STYLEABLE_120_ATTR_9 = 9;
    /**
     * Five values; the last, 2130969632, also sits in STYLEABLE_1.
     */
    public static final int[] STYLEABLE_121 = {
            16842930, 16843126, 16843131, 16843362, 2130969632
    };
    /**
     * Two values; 2130968931 at position 1 is the first entry of STYLEABLE_138.
     */
    public static final int[] STYLEABLE_122 = {
            16842960, 2130968931
    };
    /**
     * Same contents and order as STYLEABLE_8, held in a separate array.
     */
    public static final int[] STYLEABLE_123 = {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    /**
     * Single value 16843161, shared with STYLEABLE_9 and STYLEABLE_10.
     */
    public static final int[] STYLEABLE_124 = {
            16843161
    };
    public static final int[] STYLEABLE_125 = {
            2130968992
    };
    /**
     * Fourteen values, three eight-digit then eleven ten-digit.
     */
    public static final int[] STYLEABLE_126 = {
            16843044, 16843045, 16843074, 2130969737, 2130969766, 2130969818, 2130969819, 2130969821,
            2130969936, 2130969937, 2130969938, 2130969986, 2130969996, 2130969997
    };
    /**
     * Single value 2130970019, also STYLEABLE_79[10] and STYLEABLE_82[1].
     */
    public static final int[] STYLEABLE_127 = {
            2130970019
    };
    public static final int[] STYLEABLE_128 = {
            16842754, 16842994, 16843087
    };
    /**
     * Twenty-seven values, all named below.
     */
    public static final int[] STYLEABLE_129 = {
            2130969822, 2130969823, 2130969824, 2130969825, 2130969826, 2130969827, 2130969828, 2130969829,
            2130969830, 2130969831, 2130969832, 2130969833, 2130969834, 2130969835, 2130969836, 2130969837,
            2130969838, 2130969839, 2130969840, 2130969841, 2130969842, 2130969843, 2130969845, 2130969846,
            2130969848, 2130969849, 2130969850
    };
    /**
     * Positions 0 to 21 hold the consecutive run 2130969822 to 2130969843, so ATTR_i reads
     * 2130969822 + i there; after that the run breaks, and ATTR_22 reads 2130969845, ATTR_24 reads
     * 2130969848 and ATTR_26 reads 2130969850.
     */
    public static final int STYLEABLE_129_ATTR_0 = 0;
    public static final int STYLEABLE_129_ATTR_1 = 1;
    public static final int STYLEABLE_129_ATTR_2 = 2;
    public static final int STYLEABLE_129_ATTR_3 = 3;
    public static final int STYLEABLE_129_ATTR_4 = 4;
    public static final int STYLEABLE_129_ATTR_5 = 5;
    public static final int STYLEABLE_129_ATTR_6 = 6;
    public static final int STYLEABLE_129_ATTR_7 = 7;
    public static final int STYLEABLE_129_ATTR_8 = 8;
    public static final int STYLEABLE_129_ATTR_9 = 9;
    public static final int STYLEABLE_129_ATTR_10 = 10;
    public static final int STYLEABLE_129_ATTR_11 = 11;
    public static final int STYLEABLE_129_ATTR_12 = 12;
    public static final int STYLEABLE_129_ATTR_13 = 13;
    public static final int STYLEABLE_129_ATTR_14 = 14;
    public static final int STYLEABLE_129_ATTR_15 = 15;
    public static final int STYLEABLE_129_ATTR_16 = 16;
    public static final int STYLEABLE_129_ATTR_17 = 17;
    public static final int STYLEABLE_129_ATTR_18 = 18;
    public static final int STYLEABLE_129_ATTR_19 = 19;
    public static final int STYLEABLE_129_ATTR_20 = 20;
    public static final int STYLEABLE_129_ATTR_21 = 21;
    public static final int STYLEABLE_129_ATTR_22 = 22;
    public static final int STYLEABLE_129_ATTR_23 = 23;
    public static final int STYLEABLE_129_ATTR_24 = 24;
    public static final int STYLEABLE_129_ATTR_25 = 25;
    public static final int STYLEABLE_129_ATTR_26 = 26;
    /**
     * Sixteen values; positions 12 to 15 hold the four numbers that also close STYLEABLE_18.
     */
    public static final int[] STYLEABLE_130 = {
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969179, 2130969188, 2130969857, 2130969916
    };
    /**
     * Constants cover 0 to 10, 12 and 14; positions 11 (16844165), 13 (2130969188) and 15
     * (2130969916) have none, so ATTR_12 reads 2130969179 and ATTR_14 reads 2130969857.
     */
    public static final int STYLEABLE_130_ATTR_0 = 0;
    public static final int STYLEABLE_130_ATTR_1 = 1;
    public static final int STYLEABLE_130_ATTR_2 = 2;
    public static final int STYLEABLE_130_ATTR_3 = 3;
    public static final int STYLEABLE_130_ATTR_4 = 4;
    public static final int STYLEABLE_130_ATTR_5 = 5;
    public static final int STYLEABLE_130_ATTR_6 = 6;
    public static final int STYLEABLE_130_ATTR_7 = 7;
    public static final int STYLEABLE_130_ATTR_8 = 8;
    public static final int STYLEABLE_130_ATTR_9 = 9;
    public static final int STYLEABLE_130_ATTR_10 = 10;
    public static final int STYLEABLE_130_ATTR_12 = 12;
    public static final int STYLEABLE_130_ATTR_14 = 14;
    /**
     * Single value 2130969911, named by ATTR_0 below.
     */
    public static final int[] STYLEABLE_131 = {
            2130969911
    };
    public static final int STYLEABLE_131_ATTR_0 = 0;
    /**
     * Seventy-two values, the longest set with named positions; seven eight-digit values lead and
     * sixty-five ten-digit values follow.
     */
    public static final int[] STYLEABLE_132 = {
            16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968710, 2130968711,
            2130968712, 2130968713, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719,
            2130968720, 2130968964, 2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130969080,
            2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969092,
            2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969099, 2130969100, 2130969106,
            2130969217, 2130969218, 2130969219, 2130969220, 2130969230, 2130969231, 2130969232, 2130969233,
            2130969601, 2130969602, 2130969603, 2130969604, 2130969605, 2130969615, 2130969616, 2130969617,
            2130969635, 2130969636, 2130969637, 2130969698, 2130969706, 2130969777, 2130969778, 2130969779,
            2130969780, 2130969781, 2130969782, 2130969783, 2130969813, 2130969814, 2130969815
    };
    /**
     * Seventy constants name positions 0 to 59 and 62 to 71; ATTR_0 reads 16842766 and ATTR_71,
     * the last, reads 2130969815.
     */
    public static final int STYLEABLE_132_ATTR_0 = 0;
    public static final int STYLEABLE_132_ATTR_1 = 1;
    public static final int STYLEABLE_132_ATTR_2 = 2;
    public static final int STYLEABLE_132_ATTR_3 = 3;
    public static final int STYLEABLE_132_ATTR_4 = 4;
    public static final int STYLEABLE_132_ATTR_5 = 5;
    public static final int STYLEABLE_132_ATTR_6 = 6;
    public static final int STYLEABLE_132_ATTR_7 = 7;
    public static final int STYLEABLE_132_ATTR_8 = 8;
    public static final int STYLEABLE_132_ATTR_9 = 9;
    public static final int STYLEABLE_132_ATTR_10 = 10;
    public static final int STYLEABLE_132_ATTR_11 = 11;
    public static final int STYLEABLE_132_ATTR_12 = 12;
    public static final int STYLEABLE_132_ATTR_13 = 13;
    public static final int STYLEABLE_132_ATTR_14 = 14;
    public static final int STYLEABLE_132_ATTR_15 = 15;
    public static final int STYLEABLE_132_ATTR_16 = 16;
    public static final int STYLEABLE_132_ATTR_17 = 17;
    public static final int STYLEABLE_132_ATTR_18 = 18;
    public static final int STYLEABLE_132_ATTR_19 = 19;
    public static final int STYLEABLE_132_ATTR_20 = 20;
    public static final int STYLEABLE_132_ATTR_21 = 21;
    public static final int STYLEABLE_132_ATTR_22 = 22;
    public static final int STYLEABLE_132_ATTR_23 = 23;
    public static final int STYLEABLE_132_ATTR_24 = 24;
    public static final int STYLEABLE_132_ATTR_25 = 25;
    public static final int STYLEABLE_132_ATTR_26 = 26;
    public static final int STYLEABLE_132_ATTR_27 = 27;
    public static final int STYLEABLE_132_ATTR_28 = 28;
    public static final int STYLEABLE_132_ATTR_29 = 29;
    public static final int STYLEABLE_132_ATTR_30 = 30;
    public static final int STYLEABLE_132_ATTR_31 = 31;
    public static final int STYLEABLE_132_ATTR_32 = 32;
    public static final int STYLEABLE_132_ATTR_33 = 33;
    public static final int STYLEABLE_132_ATTR_34 = 34;
    public static final int STYLEABLE_132_ATTR_35 = 35;
    public static final int STYLEABLE_132_ATTR_36 = 36;
    public static final int STYLEABLE_132_ATTR_37 = 37;
    public static final int STYLEABLE_132_ATTR_38 = 38;
    public static final int STYLEABLE_132_ATTR_39 = 39;
    public static final int STYLEABLE_132_ATTR_40 = 40;
    public static final int STYLEABLE_132_ATTR_41 = 41;
    public static final int STYLEABLE_132_ATTR_42 = 42;
    public static final int STYLEABLE_132_ATTR_43 = 43;
    public static final int STYLEABLE_132_ATTR_44 = 44;
    public static final int STYLEABLE_132_ATTR_45 = 45;
    public static final int STYLEABLE_132_ATTR_46 = 46;
    public static final int STYLEABLE_132_ATTR_47 = 47;
    public static final int STYLEABLE_132_ATTR_48 = 48;
    public static final int STYLEABLE_132_ATTR_49 = 49;
    public static final int STYLEABLE_132_ATTR_50 = 50;
    public static final int STYLEABLE_132_ATTR_51 = 51;
    public static final int STYLEABLE_132_ATTR_52 = 52;
    public static final int STYLEABLE_132_ATTR_53 = 53;
    public static final int STYLEABLE_132_ATTR_54 = 54;
    public static final int STYLEABLE_132_ATTR_55 = 55;
    public static final int STYLEABLE_132_ATTR_56 = 56;
    public static final int STYLEABLE_132_ATTR_57 = 57;
    public static final int STYLEABLE_132_ATTR_58 = 58;
    public static final int STYLEABLE_132_ATTR_59 = 59;
    /**
     * Positions 60 and 61, holding 2130969698 and 2130969706, have no constant, so ATTR_59
     * (2130969637) is followed by ATTR_62 (2130969777).
     */
    public static final int STYLEABLE_132_ATTR_62 = 62;
    public static final int STYLEABLE_132_ATTR_63 = 63;
    public static final int STYLEABLE_132_ATTR_64 = 64;
    public static final int STYLEABLE_132_ATTR_65 = 65;
    public static final int STYLEABLE_132_ATTR_66 = 66;
    public static final int STYLEABLE_132_ATTR_67 = 67;
    public static final int STYLEABLE_132_ATTR_68 = 68;
    public static final int STYLEABLE_132_ATTR_69 = 69;
    public static final int STYLEABLE_132_ATTR_70 = 70;
    public static final int STYLEABLE_132_ATTR_71 = 71;
    /**
     * Three values, all named; ATTR_0 reads 16842804, the shared first entry of several sets.
     */
    public static final int[] STYLEABLE_133 = {
            16842804, 2130969088, 2130969089
    };
    public static final int STYLEABLE_133_ATTR_0 = 0;
    public static final int STYLEABLE_133_ATTR_1 = 1;
    public static final int STYLEABLE_133_ATTR_2 = 2;
    /**
     * Thirty values; positions 5 to 10 hold the consecutive run 2130968934 to 2130968939, which
     * STYLEABLE_1 also holds at positions 3 to 8.
     */
    public static final int[] STYLEABLE_134 = {
            16842927, 16843072, 2130968728, 2130968837, 2130968838, 2130968934, 2130968935, 2130968936,
            2130968937, 2130968938, 2130968939, 2130969421, 2130969423, 2130969483, 2130969493, 2130969562,
            2130969563, 2130969632, 2130969808, 2130969810, 2130969811, 2130969951, 2130969955, 2130969956,
            2130969957, 2130969958, 2130969959, 2130969960, 2130969963, 2130969964
    };
    /**
     * Eight values, seven eight-digit then 2130968659.
     */
    public static final int[] STYLEABLE_135 = {
            16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968659
    };
    /**
     * Twelve values, all contained in STYLEABLE_61.
     */
    public static final int[] STYLEABLE_136 = {
            16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130969998
    };
    /**
     * Sixteen values, three eight-digit then thirteen ten-digit.
     */
    public static final int[] STYLEABLE_137 = {
            16842960, 16843073, 16843160, 2130968647, 2130968927, 2130968928, 2130969047, 2130969268,
            2130969322, 2130969435, 2130969548, 2130969606, 2130969775, 2130969776, 2130970000, 2130970002
    };
    /**
     * Five values; 2130969659 to 2130969662 follow 2130968931 in a consecutive run.
     */
    public static final int[] STYLEABLE_138 = {
            2130968931, 2130969659, 2130969660, 2130969661, 2130969662
    };
    /**
     * Five values, two eight-digit then three ten-digit.
     */
    public static final int[] STYLEABLE_139 = {
            16842752, 16842970, 2130969592, 2130969595, 2130969926
    };
    /**
     * Three values: 16842964 and then 2130968659 and 2130968660, a pair also found together in
     * STYLEABLE_49, STYLEABLE_74 and STYLEABLE_120.
     */
    public static final int[] STYLEABLE_140 = {
            16842964, 2130968659, 2130968660
    };
    /**
     * Single value 16842948, the first entry of STYLEABLE_38, STYLEABLE_39, STYLEABLE_66 and
     * STYLEABLE_110.
     */
    public static final int[] STYLEABLE_141 = {
            16842948
    };
    /**
     * Three values; 16842994 and 16842995 are consecutive.
     */
    public static final int[] STYLEABLE_142 = {
            16842960, 16842994, 16842995
    };
}
