/*
 * Shows the installed apps loaded by AppsViewModel in a list where each row can be toggled locked
 * or unlocked, and saves the choice as an AppMeta through SessionManager. The observer on
 * appsLiveData is attached before getInstalledApps starts the load, so the result fills the
 * adapter and hides the progress bar. The click listener reads or creates the per-app meta,
 * updates its lock flag and redraws that row.
 */
package us.jalsavik.space.me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import us.jalsavik.space.bean.AppInfo
import us.jalsavik.space.databinding.ActivityAppLockerBinding
import us.jalsavik.space.me.util.SessionManager
import us.jalsavik.space.util.InjectionUtil
import us.jalsavik.space.view.apps.AppsViewModel

class AppLockerActivity : AppCompatActivity(){

    private lateinit var binding : ActivityAppLockerBinding
    private lateinit var mLockedAppsAdapter: LockedAppsAdapter
    private lateinit var viewModel: AppsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppLockerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.title = "Lock apps"
        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
        viewModel = ViewModelProvider(this, InjectionUtil.appsFactory).get(
            AppsViewModel::class.java)
        mLockedAppsAdapter = LockedAppsAdapter(this)
        mLockedAppsAdapter.setAppClickListener(object : LockedAppsAdapter.OnAppClickListener{
            override fun onPlatformClick(model: AppInfo?) {
            }

            override fun onAppClick(model: AppInfo, value: Boolean, position: Int) {
                // Meta is looked up by package name and user id together, so one package under two
                // users keeps separate lock flags. An app never toggled before has no meta yet and
                // gets one built from its AppInfo.
                var meta: AppMeta? = SessionManager.getInstance(this@AppLockerActivity)
                    .getMeta(model.packageName, model.userId)
                if (meta == null) {
                    meta = AppMeta()
                    meta.createFromAppData(model)
                }
                meta.isLocked = value
                SessionManager.getInstance(this@AppLockerActivity).setMeta(meta)
                // Redraws only the toggled row so it shows the new lock state without rebinding
                // the whole list.
                mLockedAppsAdapter.notifyItemChanged(position)
            }
        })

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = mLockedAppsAdapter
        // A null list leaves the adapter unchanged, but the progress bar still disappears. The
        // explanation and off views show in both branches, and only noAdded depends on the list:
        // zero apps shows it, three apps hide it.
        viewModel.appsLiveData.observe(this, Observer { apps ->
            binding.pbLoadingApp.visibility = View.GONE
            apps?.let {
                mLockedAppsAdapter.setList(it)
                if (it.isEmpty()) {
                    binding.explain.visibility = View.VISIBLE
                    binding.off.visibility = View.VISIBLE
                    binding.noAdded.visibility = View.VISIBLE
                } else {
                    binding.explain.visibility = View.VISIBLE
                    binding.off.visibility = View.VISIBLE
                    binding.noAdded.visibility = View.GONE
                }
            }
        })
        viewModel.getInstalledApps()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    companion object{
        fun goToAppLock(context: Context){
            val intent = Intent(context, AppLockerActivity::class.java)
            context.startActivity(intent)
        }
    }

}
