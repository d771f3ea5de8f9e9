// The input box's system goes by this name in its users (translator, write and camera input); it is PriroViaSystem.
package com.norlazo.mobiletranslator.prirovia.system

typealias InputSystemImpl = PriroViaSystem
