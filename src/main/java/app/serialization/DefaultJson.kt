package app.serialization

import app.di.module
import kotlinx.serialization.json.Json

/** The app's one Json (app.di.module), in the call form ConfigurationManager uses. */
fun defaultJson(): Json = module
