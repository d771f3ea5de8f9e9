package com.norlazo.mobiletranslator.uicomponents.model;

/**
 * Supplies the SystemAction to run for this provider.
 */
public interface ActionProvider {
    SystemAction getAction();
}
