package com.tellerel.core.pager.gamedetail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

/** A game's detail screen; shows the id of the game it was opened for. */
class GameDetailActivity1 : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra shows an empty text.
        setContentView(TextView(this).apply { text = intent.getStringExtra(ID) })
    }

    companion object {
        /**
         * The extra key. onCreate and the tests read the id through it.
         */
        const val ID = "id"

        fun start(context: Context, id: String) {
            context.startActivity(Intent(context, GameDetailActivity1::class.java).putExtra(ID, id))
        }
    }
}
