/*
 * Names the DG2 fields as an enum whose first entry, Unknown, has ordinal 0; the other 21 entries
 * follow in declaration order.
 */
package io.gallero.nfcscanner.passport

enum class NFCDatagroupDG2FieldName {
    Unknown,
    NumberOfImages,
    Version,
    LengthOfRecord,
    NumberOfFacialImages,
    FacialRecordDataLength,
    NumberOfFeaturePoints,
    Gender,
    EyeColor,
    HairColor,
    FeatureMask,
    Expression,
    PoseAngle,
    PoseAngleUncertainty,
    FaceImageType,
    ImageDataType,
    ImageWidth,
    ImageHeight,
    ImageColorspace,
    SourceType,
    DeviceType,
    Quality;
}
