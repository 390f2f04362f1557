/*
 * Holds a location row's binding so the adapter can fill in its views.
 */
package app.plan

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PlanLocationItemBinding

class PlanLocationViewHolder(
  val binding: PlanLocationItemBinding
) : RecyclerView.ViewHolder(binding.root)
