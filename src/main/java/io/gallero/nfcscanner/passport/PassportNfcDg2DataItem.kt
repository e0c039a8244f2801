/*
 * Pairs a DG2 field name with its text value, and maps integer codes 0 through 20 to field names
 * for the secondary constructor, with any other code mapped to Unknown.
 */
package io.gallero.nfcscanner.passport

import io.gallero.nfcscanner.passport.NFCDatagroupDG2FieldName.*

data class PassportNfcDg2DataItem(val key:NFCDatagroupDG2FieldName,val value:String){

    // Delegates through fromCode, so an out-of-range code such as 21 or -1 still builds an item,
    // keyed Unknown.
    constructor(keyInt: Int, value: String): this(fromCode(keyInt), value)

    companion object {

        // JvmStatic lets Java callers use PassportNfcDg2DataItem.fromCode without going through
        // Companion.
        @JvmStatic
        fun fromCode(value: Int):NFCDatagroupDG2FieldName {
            // Codes follow the order of the branches; for example 7 gives EyeColor and 20 gives
            // Quality.
            return when (value) {
                0 ->  NumberOfImages;
                1 ->  Version;
                2 ->  LengthOfRecord;
                3 ->  NumberOfFacialImages;
                4 ->  FacialRecordDataLength;
                5 ->  NumberOfFeaturePoints;
                6 ->  Gender;
                7 ->  EyeColor;
                8 ->  HairColor;
                9 ->  FeatureMask;
                10 ->  Expression;
                11 ->  PoseAngle;
                12 ->  PoseAngleUncertainty;
                13 ->  FaceImageType;
                14 ->  ImageDataType;
                15 ->  ImageWidth;
                16 ->  ImageHeight;
                17 ->  ImageColorspace;
                18 ->  SourceType;
                19 ->  DeviceType;
                20 ->  Quality;
                else ->  Unknown
            }
        }
    }
}
