package com.synolor.common.basenew.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds one row's data binding and gives its root view to RecyclerView as the item view.
 */
class CommomRvViewHolder<D : ViewDataBinding>(var binding: D):RecyclerView.ViewHolder(binding.root)
