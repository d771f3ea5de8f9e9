package conversionusecase;

/** A dependency interface that the root component extends; no caller reads a member of it. */
public interface ConversionSettingsDependencies {}
