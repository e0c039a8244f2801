/*
 * Hosts the temporary-access flow; the generated Hilt base class receives the injected analytics
 * service and the layout binding from this subclass.
 */
package ch.klara.ehealth.app.presentation.givingaccess

import android.view.LayoutInflater
import ch.klara.ehealth.core.analytics.AnalyticService
import databinding.ActivityTemporaryAccessBinding
import javax.inject.Inject

class TemporaryAccessActivity : Hilt_TemporaryAccessActivity<ActivityTemporaryAccessBinding>() {

    @Inject
    override lateinit var analyticService: AnalyticService

    override fun inflateBinding(inflater: LayoutInflater): ActivityTemporaryAccessBinding =
        ActivityTemporaryAccessBinding.inflate(layoutInflater)
}
