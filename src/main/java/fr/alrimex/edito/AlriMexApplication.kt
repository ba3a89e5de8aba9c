/*
 * Application subclass adding nothing to MainApplication's behavior.
 */
package fr.alrimex.edito

import app.startup.MainApplication

@Suppress("unused")
class AlriMexApplication : MainApplication()
