/*
 * Declares the app's Application class, inheriting everything from GeneratedApplication unchanged.
 */
package com.welvotro.ror

import app.di.GeneratedApplication

class ReachOutReadApplication: GeneratedApplication()
